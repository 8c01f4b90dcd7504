/*
 * Sends a cash red packet paid from the wallet balance. On creation it limits the amount field
 * with CashierInputFilter, reads the recipient id from the intent and loads wallet info to show
 * the current balance. It also watches SendRedWalletViewModel and closes the screen once a send
 * succeeds. onPay opens a PayPassDialog; a completed password closes it and sends the amount,
 * count, password MD5 digest and recipient id. A fingerprint verification routine, with its own
 * prompt and toasts, is defined here as well.
 */
package com.dalvonia.im.view.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivitySendRedWalletBinding;
import com.dalvonia.im.model.WalletMainInfoBean;
import com.dalvonia.im.util.CashierInputFilter;
import com.dalvonia.im.util.FingerprintManagerUtil;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

/**
 * 发送红包，余额到账 页面
 *
 */
public class SendRedWalletActivity extends SwipeActivity {
    private ActivitySendRedWalletBinding mBinding;
    private SendRedWalletViewModel mSendRedWalletViewModel;
    private MyBalanceViewModel mMyBalanceViewModel;
    private PayPassDialog mPayPassDialog;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_send_red_wallet);

        setToolbar(null,"发红包",true);

        // The filter acts on typed input, so text that CashierInputFilter rejects never enters the
        // amount field.
        InputFilter[] filters = {new CashierInputFilter()};
        mBinding.money.setFilters(filters);

        // The recipient id, later sent as toUid; it is null if the launching intent has no "id"
        // extra.
        mId = getIntent().getStringExtra("id");

        // A local variable is enough here, because the provider ties the ViewModel to this
        // activity and the observer lives as long as the activity does.
        WalletMainInfoViewModel mWalletMainInfoViewModel = ViewModelProviders.of(this).get(WalletMainInfoViewModel.class);
        mWalletMainInfoViewModel.getData().observe(this, new Observer<WalletMainInfoBean>() {
            @Override
            public void onChanged(WalletMainInfoBean data) {
                // Prefixing with "" turns the balance into the string the layout binds, and each
                // later value replaces it.
                mBinding.setBalance(""+data.getBalance());
            }
        });
        mWalletMainInfoViewModel.load();

        mSendRedWalletViewModel = ViewModelProviders.of(this).get(SendRedWalletViewModel.class);
        // Any published result counts as success and finishes the screen; error codes are reported
        // by toasts inside the ViewModel instead.
        mSendRedWalletViewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
               SendRedWalletActivity.this.finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each tap replaces mPayPassDialog with a new dialog, and onDestroy dismisses only the latest
     * one.
     */
    public void onPay(final View v){
        mPayPassDialog = new PayPassDialog(this);
        mPayPassDialog.getPayViewPass().setForgetText("");
        mPayPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent){
                // The pay dialog closes before the request starts, whatever the result turns out
                // to be.
                if (mPayPassDialog != null)
                    mPayPassDialog.dismiss();

                // The amount comes from the binding's money value, and the count is the raw text
                // of the number field. The password leaves as an MD5 hex digest. Example: amount
                // 10, count 3 and password 123456 post price "10", number "3" and the MD5 of
                // "123456".
                mSendRedWalletViewModel.load(mBinding.getMoney()+"",mBinding.number.getText().toString(), EncryptUtils.encryptMD5ToString(passContent),mId);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        if (mPayPassDialog != null)
            mPayPassDialog.dismiss();
    }

    /**
     * Holds the prompt created when authentication starts, so the success callback can close it.
     */
    private AlertDialog alertDialog;
    /**
     * 连接指纹模块，进行指纹识别
     */
    private void startVerification() {
        FingerprintManagerUtil.startFingerprinterVerification(
                this,
                new FingerprintManagerUtil.FingerprintListenerAdapter() {
                    @Override
                    public void onAuthenticationStart() {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(SendRedWalletActivity.this)
                                .setTitle("指纹验证")
                                .setMessage("指纹验证测试")
                                .setCancelable(false)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Asks the util to stop listening; the dialog itself
                                        // closes because AlertDialog buttons dismiss it by
                                        // default.
                                        FingerprintManagerUtil.cancel();
                                    }
                                });
                        alertDialog = dialog.create();
                        alertDialog.show();
                    }

                    @Override
                    public void onNonsupport() {
                        Log.i("SendRedWalletActivity", "onNonsupport");
                        Toast.makeText(SendRedWalletActivity.this, "不支持指纹验证", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEnrollFailed() {
                        Log.i("SendRedWalletActivity", "onEnrollFailed");
                        Toast.makeText(SendRedWalletActivity.this, "没有录入指纹", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        // alertDialog is assigned in onAuthenticationStart, so this handler relies
                        // on the start callback having run first.
                        alertDialog.dismiss();
                        Log.i("SendRedWalletActivity", "onAuthenticationSucceeded result = [" + result + "]");
                        Toast.makeText(SendRedWalletActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        Log.i("SendRedWalletActivity", "onAuthenticationFailed");
                        // This handler leaves the prompt open, so the user can scan again after a
                        // failed match.
                        Toast.makeText(SendRedWalletActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        Log.i("SendRedWalletActivity", "onAuthenticationError errMsgId = [" + errMsgId + "], errString = [" + errString + "]");
                        // The toast shows the system's error text, while errMsgId appears only in
                        // the log.
                        Toast.makeText(SendRedWalletActivity.this, "提示: " + errString, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        Log.i("SendRedWalletActivity", "onAuthenticationHelp helpMsgId = [" + helpMsgId + "], helpString = [" + helpString + "]");
                        // Help messages are hints that arrive during a scan, and they are shown
                        // unchanged.
                        Toast.makeText(SendRedWalletActivity.this, "提示: " + helpString, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
