/*
 * Base for the V2 steps. It fetches the activity-scoped RegInfoViewModel so every step edits the
 * same user data, and it forwards next(i) to the hosting RegActivityV2.
 */
package com.dalvonia.im.view.user.reg;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.dalvonia.leiel_android_core.base.BaseFragment;

public class RegFragment extends BaseFragment implements View.OnClickListener {
    public RegInfoViewModel mRegInfoViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before touching mRegInfoViewModel.
        mRegInfoViewModel = ViewModelProviders.of(_mActivity).get(RegInfoViewModel.class);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Assumes the host is a RegActivityV2; any other host makes the cast throw ClassCastException.
     */
    public void next(int i) {
        ((RegActivityV2) _mActivity).next(i);
    }

}
