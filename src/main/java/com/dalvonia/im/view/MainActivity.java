package com.dalvonia.im.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivityMainBinding;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.view.other.SelectLanguageActivity;
import com.dalvonia.im.view.user.LoginActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher and the main screen. On the first start it sends the user to the language screen,
 * without a login to the login screen; otherwise it shows the tabs.
 */
public class MainActivity extends SwipeActivity {
    private ActivityMainBinding mBinding;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppManager.isIsFirstInit()) {
            ActivityUtils.startActivity(SelectLanguageActivity.class);
            finish();
            return;
        }
        if (!MyApp.getInstance().isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mBinding.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        mBinding.pager.setOffscreenPageLimit(3);
        mBinding.tabLayout.setupWithViewPager(mBinding.pager);
    }

    public void hideBadge() {
    }
}
