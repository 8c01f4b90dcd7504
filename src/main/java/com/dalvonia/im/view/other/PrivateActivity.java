/*
 * Privacy settings screen with a link to the block list and an optional row that leads to
 * BeBlackActivity. The row's visibility comes from EnableBeBlackViewModel. Its LiveData is
 * observed first, then load() asks for the flag, and each value shows or hides the row.
 */
package com.dalvonia.im.view.other;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityPrivateBinding;
import com.dalvonia.im.view.mine.BeBlackActivity;
import com.dalvonia.im.view.mine.EnableBeBlackViewModel;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

public class PrivateActivity extends SwipeActivity {
    private ActivityPrivateBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_private);
        setToolbar(null, getString(R.string.my_private), true);
        findViewById(R.id.goToBlackList).setOnClickListener(view -> ActivityUtils.startActivity(BlackListActivity.class));
        // Observing before load() means the answer is delivered here when it arrives, and only
        // while this screen is active.
        EnableBeBlackViewModel vm = ViewModelProviders.of(this).get(EnableBeBlackViewModel.class);
        vm.getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows the row; false removes it from the layout with GONE.
                mBinding.beBlack.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
        vm.load();
    }

    public void toBeBlack(View view) {
        ActivityUtils.startActivity(BeBlackActivity.class);
    }
}
