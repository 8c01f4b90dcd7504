/*
 * Static helpers that vibrate the device through the system Vibrator, keeping the last one fetched
 * so stop() can cancel it; stop() does nothing before any vibrate call.
 */
package com.dalvonia.leiel_android_core.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateHelp {
    private static Vibrator vibrator;

    /**
     * 简单震动
     *
     * @param context
     */
    public static void vSimple(Context context, int i) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(i);

    }

    /**
     * longs is the off/on timing pattern and i the index to repeat from, -1 for none.
     */
    public static void vComplicated(Context context, long[] longs, int i) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(longs, i);
    }

    public static void stop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

}
