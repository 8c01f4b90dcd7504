/*
 * Sets the pay password by asking for it twice in the same PayPassDialog. The first entry is
 * stored, and a prompt asks the user to enter it again; its confirm clears the input boxes. On a
 * match, the MD5 hex digest goes through SetPayPasswordViewModel, and its result shows a dialog
 * that closes the screen. On a mismatch, both stored entries and the boxes are cleared so the
 * process starts over.
 */
package com.dalvonia.im.view.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityPayPasswordBinding;
import com.dalvonia.im.model.BalanceBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

/**
 * 设置支付密码 页面
 *
 */
public class PayPasswordActivity extends SwipeActivity {
    private ActivityPayPasswordBinding mBinding;
    private SetPayPasswordViewModel mSetPayPasswordViewModel;

    private SweetAlertDialog mAlertDialog;
    private PayPassDialog mPayPassDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_pay_password);

        setToolbar(null,"支付密码",true);

        mSetPayPasswordViewModel = ViewModelProviders.of(this).get(SetPayPasswordViewModel.class);
        // Any published value counts as success; the BalanceBean's content is never read.
        mSetPayPasswordViewModel.getData().observe(this, new Observer<BalanceBean>() {
            @Override
            public void onChanged(BalanceBean result) {
                new SweetAlertDialog(PayPasswordActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("支付密码设置成功")
                        .setConfirmText(getString(R.string.sure))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                PayPasswordActivity.this.finish();
                            }
                        })
                        .show();
            }
        });

        // This dialog is built once here but shown from the password callback. Its confirm handler
        // uses mPayPassDialog, which only onSet creates; that is always in place, because only
        // onPassFinish shows this dialog.
        mAlertDialog = new SweetAlertDialog(PayPasswordActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("请再次输入支付密码")
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // Clearing the boxes lets the same dialog accept the second entry.
                        mPayPassDialog.getPayViewPass().cleanAllTv();
                    }
                });
    }

    /**
     * When password01 is null, the next completed entry counts as the first of the pair. Both
     * values are fields so they outlive a single callback.
     */
    private String password01;
    private String password02 ;
    public void onSet(final View v){

        // Each call builds a new dialog, but the stored entries belong to the activity, so they
        // carry over from one dialog to the next.
        mPayPassDialog = new PayPassDialog(this);
        mPayPassDialog.getPayViewPass().setForgetText("");
        mPayPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent){
                // Example: entering 123456 stores it and shows the repeat prompt. Entering 123456
                // again matches and sends the MD5 of "123456"; entering 654321 instead shows the
                // mismatch dialog.
                if(password01 == null) {
                    password01 = passContent;

                    mAlertDialog.show();
                }else{
                    password02 = passContent;
                    if(password01.equals(password02)){
                        // The digest is what gets sent, not the typed digits.
                        mSetPayPasswordViewModel.load(EncryptUtils.encryptMD5ToString(password01));
                    }else{
                        new SweetAlertDialog(PayPasswordActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("两次输入的密码不一致，请重新设置")
                                .setConfirmText(getString(R.string.sure))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        mPayPassDialog.getPayViewPass().cleanAllTv();

                                        // Resetting both makes the next completed entry count as
                                        // the first one again.
                                        password01 = null;
                                        password02 = null;
                                    }
                                })
                                .show();
                    }
                }

            }

            @Override
            public void onPayClose() {
                // Closing does not reset password01. If a first entry was stored, reopening
                // through onSet treats the next entry as the confirmation.
                mPayPassDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // The forget label was set to empty text in onSet; if this is reached, it only
                // shows a short toast.
                ToastUtils.showShort(R.string.buliding);
            }
        });
    }

}
