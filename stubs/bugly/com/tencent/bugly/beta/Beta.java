// Stand-in for com.tencent.bugly.beta.Beta (Bugly upgrade SDK), a plain stand-in with no update service behind it.
package com.tencent.bugly.beta;

import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Every upgrade check finds no newer version. */
public class Beta {
    private static final String TAG = "Beta";

    /** What a manual check shows when there is no newer version. */
    public static String strToastYourAreTheLatestVersion = "You are on the latest version";

    /** Asks for a newer app version; without an update service the answer is always "none", told as the SDK tells a manual check. */
    public static void checkUpgrade() {
        Log.i(TAG, "checkUpgrade: no upgrade available");
        Toast.makeText(Utils.getApp(), strToastYourAreTheLatestVersion, Toast.LENGTH_SHORT).show();
    }
}
