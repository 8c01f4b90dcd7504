/*
 * Hosts the registration flow as a stack of step fragments that share one activity-scoped
 * RegInfoViewModel. The first list entry is loaded as the root, and steps advance by list index
 * through next. Back navigation pops steps while more than one remains on the back stack.
 */
package com.dalvonia.im.view.user.reg;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvonia.im.R;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.leiel_android_core.base.BaseFragment;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class RegActivityV2 extends SwipeActivity {
    /**
     * Sets the step order used by next: index 0 is RegFragment01, 1 the email-code step, 2 the
     * phone step and 3 the final details step.
     */
    private List<BaseFragment> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_v2);
        setToolbar(null, getString(R.string.reg), true);
        mList = new ArrayList<>();
        mList.add(new RegFragment01());
        mList.add(new RegFragment02V2());
        mList.add(new RegFragment05());
        mList.add(new RegFragment03V2());

        loadRootFragment(R.id.root, mList.get(0));

        // Seeds the activity-scoped model with an empty UserBean unless the model was retained
        // across a configuration change. Steps cast getValue() to UserBean without a null check.
        boolean retained = getLastNonConfigurationInstance() != null;
        RegInfoViewModel viewModel = ViewModelProviders.of(this).get(RegInfoViewModel.class);
        if (!retained) {
            viewModel.load(new UserBean());
        }
    }

    /**
     * Starts step i when no fragment of its class is on the stack; if one already is, pops the top
     * fragment instead. For example, the phone step calls next(3), which starts RegFragment03V2
     * the first time.
     */
    public void next(int i) {
        BaseFragment findFragment = (BaseFragment) findFragment(mList.get(i).getClass());
        if (findFragment == null) {
            start(mList.get(i));
        } else {
            pop();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // While more than one entry is on the back stack, back pops the current step; otherwise
        // the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
            return;
        }
        finish();
    }
}
