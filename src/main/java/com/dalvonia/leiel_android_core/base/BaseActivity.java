/*
 * Applies the saved app language before the framework creates the activity, and tints the status
 * bar to the primary colour whenever a layout is set by resource id.
 */
package com.dalvonia.leiel_android_core.base;

import android.support.v7.app.AppCompatActivity;

import com.dalvonia.leiel_android_core.R;
import com.jaeger.library.StatusBarUtil;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Must run before super.onCreate so that resources loaded during creation use the saved
        // language.
        SwipeActivity.applyLocale(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
    }
}
