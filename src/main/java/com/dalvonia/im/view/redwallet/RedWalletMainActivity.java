/*
 * Shows the details of one red wallet. The wallet id arrives as an intent extra and the view model
 * is asked to load it. Each value the view model publishes is bound to the layout together with
 * the sender's user info, taken from the app-wide context.
 */
package com.dalvonia.im.view.redwallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;

import com.jaeger.library.StatusBarUtil;
import com.dalvonia.im.R;
import com.dalvonia.im.base.SealAppContext;
import com.dalvonia.im.databinding.ActivityRedWalletMainBinding;
import com.dalvonia.im.model.RedWalletBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import io.rong.imlib.model.UserInfo;

public class RedWalletMainActivity extends SwipeActivity {
    /**
     * Intent extra key under which callers pass the wallet id; if the extra is missing, null is
     * passed straight to load.
     */
    public final static String REDWALLETID = "REDWALLETID";
    private ActivityRedWalletMainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_red_wallet_main);
        setToolbar(null, "红包详情", true);

        String redwalletid = getIntent().getStringExtra(REDWALLETID);

        GetRedWalletInfoViewModel getRedWalletInfoViewModel = ViewModelProviders.of(this).get(GetRedWalletInfoViewModel.class);
        getRedWalletInfoViewModel.load(redwalletid);
        getRedWalletInfoViewModel.getData().observe(this, new Observer<RedWalletBean>() {
            @Override
            public void onChanged(RedWalletBean contactBean) {
                // The numeric uid is turned into a string by concatenation with "" so it can key
                // the app-wide user info lookup, e.g. uid 42 becomes "42".
                UserInfo userInfo = SealAppContext.getInstance().getUserInfo(contactBean.getUid() + "");
                mBinding.setItem(contactBean);
                mBinding.setUser(userInfo);
            }
        });

    }

    @Override
    protected void setStatusBar() {
        // Colors the status bar with a fixed red in the way the swipe-back layout needs, via the
        // swipe-back specific call.
        StatusBarUtil.setColorForSwipeBack(this, Color.parseColor("#EA433C"));
    }
}
