/*
 * Three callbacks can make the fragment visible: resume, becoming unhidden, and a true visible
 * hint from a pager. All three funnel into dispatchVisible, which runs onLazyInitView once, with
 * the state saved in onCreate, and onSupportVisible every time.
 */
package com.dalvonia.leiel_android_core.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the app's fragments: _mActivity is the host, onLazyInitView runs once on the first
 * showing and onSupportVisible on every showing (resumed and not hidden).
 */
public class BaseFragment extends Fragment {
    protected FragmentActivity _mActivity;
    private boolean mInitDone;
    private Bundle mSavedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other context throws ClassCastException here.
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because onLazyInitView may run long after onCreate.
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed because a pager page can be resumed while off-screen, with its
        // hint false.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is resumed; in that case onResume dispatches
        // instead.
        if (isVisibleToUser && isResumed()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (!mInitDone) {
            // The flag is set before the call, so a visibility change during onLazyInitView cannot
            // run it a second time.
            mInitDone = true;
            onLazyInitView(mSavedState);
        }
        onSupportVisible();
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public View getEmptyLayout(int layoutRes, RecyclerView list, String text, View.OnClickListener onClick) {
        return SwipeActivity.emptyLayout(_mActivity, layoutRes, list, text, onClick);
    }
}
