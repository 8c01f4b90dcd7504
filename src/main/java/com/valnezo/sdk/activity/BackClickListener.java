package com.valnezo.sdk.activity;

import android.view.View;

/**
 * <p>As the title say, listen back user operation</p>
 */
final class BackClickListener implements View.OnClickListener {

    private ImageDetail owner;

    /**
     * <p>Default construcotr</p>
     *
     * @param owner The owner
     */
    BackClickListener(ImageDetail owner) {
        this.owner = owner;
    }

    /**
     * <p>Callback method when click</p>
     *
     * @param v The view clicked
     */
    @Override
    public final void onClick(View v) {
        // Goes through onBackPressed, so this view and the system back key behave the same.
        this.owner.onBackPressed();
    }
}
