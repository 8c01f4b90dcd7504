/*
 * Payment settings screen that inflates its layout through data binding, titles its toolbar, and
 * opens the payment password screen from a click handler.
 */
package com.dalvonia.im.view.wallet;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityPaySettingBinding;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

/**
 * 支付管理页面
 *
 */
public class PaySettingActivity extends SwipeActivity {
    private ActivityPaySettingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding call sets the content view, so views are reached through mBinding.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_pay_setting);

        setToolbar(null,"支付管理",true);


    }

    /**
     * The View parameter fits the onClick handler signature and is ignored here.
     */
    public void goToSetPass(View v){
        ActivityUtils.startActivity(PayPasswordActivity.class);
    }
}
