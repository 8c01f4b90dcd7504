/*
 * Shows the wallet balance and opens the top-up, withdrawal, log and settings screens.
 * MyBalanceViewModel is reloaded in every onResume, and its result is bound into the layout. The
 * withdraw handler passes the balance text currently on screen to WithDrawActivity. Strings from
 * PayBalanceViewModel are handed to AliPayUtil, and the outcome only logs and shows a toast. The
 * public methods take a View so they can serve as layout click handlers.
 */
package com.dalvonia.im.view.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityWalletBinding;
import com.dalvonia.im.model.BalanceBean;
import com.dalvonia.im.util.AliPayUtil;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

/**
 * 我的钱包
 */
public class WalletActivity extends SwipeActivity {
    /**
     * Kept from setToolbar so the menu and its click listener can be attached to it.
     */
    private Toolbar mToolbar;
    private ActivityWalletBinding mBinding;
    private MyBalanceViewModel mMyBalanceViewModel;
    private PayBalanceViewModel mPayBalanceViewModel;
    private SendRedWalletViewModel mSendRedWalletViewModel;
    /**
     * Replaced with a new dialog on every onPay call, so onPayClose dismisses the most recent one.
     */
    private PayPassDialog mPayPassDialog;
    private SetPayPasswordViewModel mSetPayPasswordViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_wallet);
        mToolbar = setToolbar(null, "我的钱包", true);

        mMyBalanceViewModel = ViewModelProviders.of(this).get(MyBalanceViewModel.class);
        // Each new balance replaces the binding's item, which refreshes every view bound to it.
        mMyBalanceViewModel.getData().observe(this, new Observer<BalanceBean>() {
            @Override
            public void onChanged( BalanceBean balanceBean) {
                mBinding.setItem(balanceBean);
            }
        });
        mPayBalanceViewModel = ViewModelProviders.of(this).get(PayBalanceViewModel.class);
        // Each emitted string is passed unchanged to AliPayUtil.pay as the payment order; success
        // or failure produces only a debug log and a toast.
        mPayBalanceViewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged( String s) {
                AliPayUtil.pay(s, WalletActivity.this, new AliPayUtil.OnPayListener() {
                    @Override
                    public void onPayComplete( String message) {
                        LogUtils.d(message);
                        ToastUtils.showShort(R.string.pay_ok);
                    }

                    @Override
                    public void onPayError( String message) {
                        LogUtils.d(message);
                        ToastUtils.showShort(R.string.pay_fail);
                    }
                });
            }
        });
        mSendRedWalletViewModel = ViewModelProviders.of(this).get(SendRedWalletViewModel.class);

        // The listener ignores which item was tapped, so every entry in the more menu opens
        // PaySettingActivity.
        mToolbar.inflateMenu(R.menu.more);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick( MenuItem menuItem) {
                ActivityUtils.startActivity(PaySettingActivity.class);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the balance whenever the user returns
        // from the top-up or withdrawal screens.
        mMyBalanceViewModel.load();
    }

    public void goToPayBalance(View view) {
        ActivityUtils.startActivity(PayBalanceActivity.class);
    }

    public void goToWithDrawLog(View view) {
        ActivityUtils.startActivity(WithDrawLogActivity.class);
    }

    public void goToWithDraw( View view) {
        Intent intent = new Intent(this, WithDrawActivity.class);
        // The value passed is whatever text the balance view shows, so before the first load
        // finishes it is the layout's initial text.
        intent.putExtra(WithDrawActivity.PRICE, mBinding.balance.getText().toString());
        ActivityUtils.startActivity(intent);
    }

    public void goToBuyLog( View view) {
        ActivityUtils.startActivity(BuyLogActivity.class);
    }

    public void goToGiftSendLog( View view) {
        Intent intent = new Intent(this, GiftSendLogActivity.class);
        // TCHATTYPE selects the log kind (give here, receive in goToGiftReceiveLog) and TCHATTITLE
        // sets the screen title, so one activity serves both logs.
        intent.putExtra("TCHATTYPE", "give");
        intent.putExtra("TCHATTITLE", "礼物赠送记录");
        ActivityUtils.startActivity(intent);
    }

    public void goToGiftReceiveLog( View view) {
        Intent intent = new Intent(this, GiftSendLogActivity.class);
        intent.putExtra("TCHATTYPE", "receive");
        intent.putExtra("TCHATTITLE", "收取礼物记录");
        ActivityUtils.startActivity(intent);
    }

    public void onPay(View view) {

        mPayPassDialog = new PayPassDialog(WalletActivity.this);
        mPayPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish( String passContent) {
                // The typed password is sent as its MD5 hex digest rather than in plain text; the
                // other three arguments are fixed string literals.
                mSendRedWalletViewModel.load("80","6", new String(EncryptUtils.encryptMD5ToString(passContent)),"105");
            }

            @Override
            public void onPayClose() {
                mPayPassDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Forgetting the password is not handled; only a toast is shown.
                ToastUtils.showShort(R.string.buliding);
            }
        });

    }

    /**
     * 充值明细
     */
    public void toPayBalanceLog(View v) {
        ActivityUtils.startActivity(PayBalanceLogActivity.class);
    }


}
