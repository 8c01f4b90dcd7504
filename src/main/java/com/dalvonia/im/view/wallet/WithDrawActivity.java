/*
 * Collects withdrawal details and submits them once a payment password is entered.
 * WithDrawViewModel is set as the layout's item, so the layout can reach its public form fields.
 * WithDrawInfoViewModel supplies the available amount, and the text watcher compares the typed
 * amount against it to enable the submit button. toWithDraw hashes the password with MD5 and calls
 * WithDrawViewModel.load. Any result shows a pending-review dialog that closes the screen.
 */
package com.dalvonia.im.view.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityWithDrawBinding;
import com.dalvonia.im.model.WithDrawInfoBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

/**
 * 提现
 */
public class WithDrawActivity extends SwipeActivity {

    /**
     * Key under which WalletActivity passes the balance text it is displaying.
     */
    public static final String PRICE = "TCHATPRICE";

    private ActivityWithDrawBinding mBinding;
    private WithDrawViewModel mWithDrawViewModel;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_with_draw);
        // initView installs the amount watcher before initData sets the info binding; the
        // watcher's null check on getInfo keeps the button disabled until the info arrives.
        init();
        initView();
        initData();
    }

    private void initData() {
        mWithDrawViewModel=ViewModelProviders.of(this).get(WithDrawViewModel.class);
        mWithDrawViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged( Object o) {
                new SweetAlertDialog(WithDrawActivity.this, 2)
                        .setTitleText("提示")
                        .setContentText("等待人工审核")
                        .setConfirmText(getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                finish();
                            }
                        })
                        .show();
            }
        });
        // Binding the view model itself, not a bean, gives layout expressions access to name,
        // bankname, cardid, price and memo.
        mBinding.setItem(mWithDrawViewModel);
        final WithDrawInfoViewModel withDrawInfoViewModel = ViewModelProviders.of(this).get(WithDrawInfoViewModel.class);
        withDrawInfoViewModel.getData().observe(this, new Observer<WithDrawInfoBean>() {
            @Override
            public void onChanged( WithDrawInfoBean withDrawInfoBean) {
                // The view model is bound rather than the received bean, because the layout reads
                // its money and scale strings, which the same success callback assigns right after
                // postValue.
                mBinding.setInfo(withDrawInfoViewModel);
            }
        });

        withDrawInfoViewModel.load();
    }

    private void initView() {
        //设置标题
        setToolbar(null, "提现", true);
        mBinding.money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged( CharSequence charSequence, int i, int i1, int i2) {
                boolean enabled = false;
                // An empty field, or info that has not loaded yet, leaves the button disabled.
                if (charSequence.length() > 0 && mBinding.getInfo() != null) {
                    try {
                        // For example, with money "50", typing "30.5" enables the button and "60"
                        // disables it; setShow is updated only when both values parse.
                        enabled = Double.parseDouble(charSequence.toString()) <= Double.parseDouble(mBinding.getInfo().money);
                        mBinding.setShow(enabled);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", disables the button and
                        // leaves the show flag at its previous value.
                        enabled = false;
                    }
                }
                mBinding.btn.setEnabled(enabled);
            }

            @Override
            public void afterTextChanged( Editable editable) {

            }
        });
        // The show flag starts true, before any amount has been typed.
        mBinding.setShow(true);
    }

    public void toWithDraw(View v) {

        // Held in a final local so the anonymous listener can dismiss this exact dialog.
        final PayPassDialog    mPayPassDialog=new PayPassDialog(this);
        // Blanking the forget text hides the forget-password prompt on this screen.
        mPayPassDialog.getPayViewPass().setForgetText("");
        mPayPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish( String passContent) {
                // The dialog closes before the request starts, so it cannot be tapped again while
                // the submission is in flight.
                mPayPassDialog.dismiss();
                // The server receives the MD5 hex digest of the six-digit entry, never the plain
                // password.
                mWithDrawViewModel.load(EncryptUtils.encryptMD5ToString(passContent));
            }

            @Override
            public void onPayClose() {
                mPayPassDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                ToastUtils.showShort(R.string.buliding);
            }
        });
    }

    private void init() {

    }
}
