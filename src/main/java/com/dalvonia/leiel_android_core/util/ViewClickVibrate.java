/*
 * Click listener that gives a one-millisecond vibration on every click of its view.
 */
package com.dalvonia.leiel_android_core.util;

import android.view.View;

public class ViewClickVibrate implements View.OnClickListener {
    private final int VIBRATE_TIME = 1;

    @Override
    public void onClick(View v) {
        VibrateHelp.vSimple(v.getContext(), VIBRATE_TIME);
    }
}
