/*
 * Watches the input's layout and closes the suggestion popup when less than 40 pixels are left
 * between the input's bottom edge and the bottom of the screen.
 */
package com.valnezo.sdk.suggest;

import android.view.View;
import android.widget.EditText;

/**
 * <p>Listen layout change</p>
 */
final class SuggestLayoutListener implements View.OnLayoutChangeListener {

    private SuggestController owner;

    private EditText input;

    SuggestLayoutListener(SuggestController owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    /**
     * <p>Dismiss the popup when too little space is left below the input</p>
     */
    @Override
    public final void onLayoutChange(View v, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        input.getLocationOnScreen(location);
        int y = location[1];
        int screenHeight = input.getContext().getResources().getDisplayMetrics().heightPixels;
        // The gap is the screen height minus the input's on-screen top and its measured height, so
        // a 1920-pixel screen with the input at y 1800 and 100 pixels tall leaves 20, and the
        // popup closes.
        int totalHeight = screenHeight - y - input.getMeasuredHeight();

        if (totalHeight < 40) {
            // Hide it anyway
            if (owner.popup != null) {
                owner.popup.dismiss();
            }
        }
    }
}
