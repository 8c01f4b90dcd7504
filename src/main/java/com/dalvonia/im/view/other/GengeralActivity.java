/*
 * Screen of general settings that shows a toolbar and opens either the font size screen or the
 * language screen.
 */
package com.dalvonia.im.view.other;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityGengeralBinding;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

public class GengeralActivity extends SwipeActivity {
    private ActivityGengeralBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gengeral);
        setToolbar(null, getString(R.string.general), true);
    }

    /**
     * The View argument is unused; the signature fits an XML onClick handler.
     */
    public void toFontSize(View view) {
        ActivityUtils.startActivity(FontSizeActivity.class);
    }

    public void toSelectLanguage(View view) {
        ActivityUtils.startActivity(SelectLanguageActivity.class);
    }
}
