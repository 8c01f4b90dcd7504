/*
 * Balance top-up screen: the user must open the top-up instructions page before the entered amount
 * is passed on to UserPayBalanceActivity. The counter flag records whether onPay has run, and
 * userPay checks it; if it has not run, userPay shows a warning dialog whose confirm button calls
 * onPay itself. Separately, any payment string published by PayBalanceViewModel goes to
 * AliPayUtil. Success shows a dialog that closes the screen, while failure only logs and shows a
 * toast.
 */
package com.dalvonia.im.view.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityPayBalanceBinding;
import com.dalvonia.im.util.AliPayUtil;
import com.dalvonia.im.view.other.MyWebActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

/**
 * 余额充值页面
 *
 */
public class PayBalanceActivity extends SwipeActivity {
    private ActivityPayBalanceBinding mBinding;
    private PayBalanceViewModel mPayBalanceViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setToolbar runs and before userPay reads mBinding.money.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_pay_balance);

        setToolbar(null,"充值金额",true);

        mPayBalanceViewModel = ViewModelProviders.of(this).get(PayBalanceViewModel.class);
        // Each value emitted starts one AliPayUtil payment attempt, with the string used as the
        // order. The observer is tied to this activity's lifecycle, so it stops receiving values
        // once the activity is destroyed.
        mPayBalanceViewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                AliPayUtil.pay(s, PayBalanceActivity.this, new AliPayUtil.OnPayListener() {
                    @Override
                    public void onPayComplete(String msg) {
                        new SweetAlertDialog(PayBalanceActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("充值完成")
                                .setConfirmText(getString(R.string.sure))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Finishing only after the user confirms keeps the success
                                        // dialog on screen until it is acknowledged.
                                        PayBalanceActivity.this.finish();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onPayError(String msg) {
                        // The screen stays open so the user can try again; the failure text goes
                        // only to the debug log.
                        LogUtils.d(msg);
                        ToastUtils.showShort(R.string.pay_fail);
                    }
                });
            }
        });

    }

    /**
     * Counts how often the instructions page has been opened, and only whether it is above zero
     * matters. As a plain instance field it starts at 0 again whenever the activity is recreated.
     */
    int flag = 0;
    /**
     * Takes a View so it can serve as a click handler. It increments flag before opening
     * MyWebActivity with the instructions page address, so the next press of pay passes the check
     * in userPay.
     */
    public void onPay(View v){
        flag++;
        Intent mIntent = new Intent(this, MyWebActivity.class);
        mIntent.putExtra("url","https://img.chatapp.example/data/system/explain.html");
        ActivityUtils.startActivity(mIntent);
    }

    public void userPay(final View v){
        // Example: the first tap with flag 0 shows the warning, and its confirm calls onPay, which
        // sets flag to 1. The next tap then reaches the amount check.
        if(flag>0) {
            String price = mBinding.money.getText().toString();
            // Only emptiness is checked here; the raw text, such as "50", is sent unparsed as the
            // TCHATPRICE extra.
            if(!price.isEmpty()) {
                Intent mIntent = new Intent(this, UserPayBalanceActivity.class);
                mIntent.putExtra("TCHATPRICE", price);
                ActivityUtils.startActivity(mIntent);
            }else{
                ToastUtils.showShort("请输入充值金额");
            }
        }else{
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("充值必读")
                    .setContentText("请先阅读充值方式")
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // Going through onPay means the dialog path and a direct tap both
                            // raise flag in the same way.
                            onPay(v);
                        }
                    })
                    .show();
        }
    }
}
