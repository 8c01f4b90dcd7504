/*
 * Shows an about screen with the app's name and version, and opens in-app web pages or an upgrade
 * check. Each public method takes a View, the signature a click handler needs, and the two page
 * openers pass a "title" and a "url" extra to MyWebActivity.
 */
package com.dalvonia.im.view.other;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityAbooutBinding;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.tencent.bugly.beta.Beta;

import java.util.Locale;

public class AbooutActivity extends SwipeActivity {
    private ActivityAbooutBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_aboout);
        setToolbar(null,getString(R.string.about_tchat),true);
        // Name and version are joined by two spaces, e.g. "App  1.2".
        mBinding.version.setText(AppUtils.getAppName() +"  "+AppUtils.getAppVersionName());
    }
    public void toAboutUseIt(View view){
        Intent mIntent = new Intent(this,MyWebActivity.class);
        mIntent.putExtra("title",getString(R.string.about_use_it));
        Locale locale = getLocale();
        // The page's fragment path is the device language code, e.g. "en" gives "#/en"; an empty
        // code falls back to "zh".
        mIntent.putExtra("url","http://about.example/about/#/"+(locale.getLanguage().equals("")?"zh":locale.getLanguage()));
        ActivityUtils.startActivity(mIntent);
    }
    public void checkUpdate(View view){
        // Hands the upgrade check to Bugly's Beta module; nothing here waits for or reads its
        // result.
        Beta.checkUpgrade();
    }
    public void toAbout(View view){
        Intent mIntent = new Intent(this,MyWebActivity.class);
        mIntent.putExtra("title",getString(R.string.tchat));
        // Unlike toAboutUseIt, the language here is fixed to "zh".
        mIntent.putExtra("url","http://about.example/about/#/zh" );
        ActivityUtils.startActivity(mIntent);
    }
}
