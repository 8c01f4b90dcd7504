/*
 * Inflates the payment layout when the screen is created and otherwise relies entirely on its base
 * activity.
 */
package com.dalvonia.im.view.pay;

import android.os.Bundle;

import com.dalvonia.im.R;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

/**
 *
 * 支付界面
 *
 */

public class PayMainActivity extends SwipeActivity {
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_main);
    }
}
