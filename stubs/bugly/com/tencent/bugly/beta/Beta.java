// Stand-in for com.tencent.bugly.beta.Beta (Bugly upgrade SDK), a plain stand-in with no update service behind it.
package com.tencent.bugly.beta;

import android.util.Log;

/** Every upgrade check finds no newer version. */
public class Beta {
    private static final String TAG = "Beta";

    /** Asks for a newer app version; without an update service the answer is always "none". */
    public static void checkUpgrade() {
        Log.i(TAG, "checkUpgrade: no upgrade available");
    }
}
