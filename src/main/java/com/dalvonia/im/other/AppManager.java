/*
 * Static accessors for app settings. Most values live in an SPUtils preferences file named by
 * MyApp.getInstance().getId(), so they are kept apart per id returned there. The ting-tong flag
 * uses the default SPUtils file, and red wallet statuses use CacheDoubleUtils. Two fields hold
 * values in memory: FONTSIZE once it has been set, and sDismissChat as a copy of the stored
 * dismissed-chat set.
 */
package com.dalvonia.im.other;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalvonia.im.base.MyApp;
import com.yhao.floatwindow.FloatWindow;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AppManager {
    final static String APP_BG_CHAT = "APP_BG_CHAT";
    final static String RED_WALLET_STATUS = "RED_WALLET_STATUS";
    public static void putRedWalletStatus(String id,String status){
        // The key is the prefix followed by the id, e.g. id "42" gives "RED_WALLET_STATUS42".
        CacheDoubleUtils.getInstance().put(RED_WALLET_STATUS+id,status);
    }
    public static String getRedWalletStatus(String id){
        // Defaults to "0" when nothing is cached for the id.
        return CacheDoubleUtils.getInstance().getString(RED_WALLET_STATUS+id,"0");
    }

    public static void setTingTong(boolean isTingTong) {
        SPUtils.getInstance().put("isTingTong", isTingTong);
    }

    public static boolean getTingTong() {
        return SPUtils.getInstance().getBoolean("isTingTong", false);
    }

    public static boolean isIsFirstInit() {
        // Stays false until setIsFirstInit has run under the same id.
        return SPUtils.getInstance(MyApp.getInstance().getId()).getBoolean("FIRST_INIT", false);
    }

    public static void setIsFirstInit() {
        SPUtils.getInstance(MyApp.getInstance().getId()).put("FIRST_INIT", true);
    }
    static boolean isShowFolatView = true;


    public static String getPath(String uid, boolean isGroup) {
        // The key joins the prefix, uid and boolean text, so uid "7" as a group is
        // "APP_BG_CHAT7true", kept apart from the one-to-one key "APP_BG_CHAT7false".
        return SPUtils.getInstance(MyApp.getInstance().getId()).getString(APP_BG_CHAT + uid + isGroup);
    }

    public static void setPath(String uid, String path, boolean isGroup) {
        SPUtils.getInstance(MyApp.getInstance().getId()).put(APP_BG_CHAT + uid + isGroup, path);
    }

    static int FONTSIZE = -1;

    public static int getFONTSIZE() {
        // -1 means the size has not been set in this process, so the stored value is read on each
        // call, defaulting to 16. After setFONTSIZE runs, the field is returned without reading
        // preferences.
        if (FONTSIZE == -1) {
            return SPUtils.getInstance(MyApp.getInstance().getId()).getInt("FONTSIZE", 16);
        } else {
            return FONTSIZE;
        }

    }

    public static void setFONTSIZE(int fontsize) {
        FONTSIZE = fontsize;
        SPUtils.getInstance(MyApp.getInstance().getId()).put("FONTSIZE", FONTSIZE);
    }

    static boolean isQuite = false;

    public static boolean isIsQuite() {
        return SPUtils.getInstance(MyApp.getInstance().getId()).getBoolean("ISQUITE", false);
    }

    public static void setIsQuite(boolean quite) {
        SPUtils.getInstance(MyApp.getInstance().getId()).put("ISQUITE", quite);
    }

    static Set<String> sDismissChat = new HashSet<>();

    public static boolean getDismissChat(String id) {
        // A hit in memory returns true at once. On a miss the set is reloaded from preferences, so
        // ids stored by other calls are seen.
        if (sDismissChat.contains(id)) {
            return true;
        } else {
            sDismissChat = SPUtils.getInstance(MyApp.getInstance().getId()).getStringSet("DismissChat");
            // An empty stored set is swapped for a new HashSet, so the field holds a set of its
            // own.
            if (sDismissChat.isEmpty()) {
                sDismissChat = new HashSet<>();
                return false;
            } else {
                return sDismissChat.contains(id);
            }

        }
    }

    public static void setDismissChat(String id) {
        // The stored set is copied into a new HashSet before it is changed, because a set returned
        // by SharedPreferences getStringSet must not be modified in place.
        sDismissChat = new HashSet<>(SPUtils.getInstance(MyApp.getInstance().getId()).getStringSet("DismissChat"));
        if (sDismissChat.isEmpty()) {
            sDismissChat = new HashSet<>();
        }
        sDismissChat.add(id);
        // The key is first overwritten with a string and then with the set, so the set written is
        // always a new value for that key.
        SPUtils.getInstance(MyApp.getInstance().getId()).put("DismissChat", "1");
        SPUtils.getInstance(MyApp.getInstance().getId()).put("DismissChat", sDismissChat);
        // This read-back loop only logs each stored id.
        Set<String> set = SPUtils.getInstance(MyApp.getInstance().getId()).getStringSet("DismissChat");
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            LogUtils.d(next);
        }
    }

    public static void removeDismissChat(String id) {
        sDismissChat = new HashSet<>(SPUtils.getInstance(MyApp.getInstance().getId()).getStringSet("DismissChat"));
        // When nothing is stored there is nothing to remove, so the method returns without
        // writing.
        if (sDismissChat.isEmpty()) {
            sDismissChat = new HashSet<>();
            return;
        }
        sDismissChat.remove(id);
        SPUtils.getInstance(MyApp.getInstance().getId()).put("DismissChat", "1");
        SPUtils.getInstance(MyApp.getInstance().getId()).put("DismissChat", sDismissChat);
    }

    public static boolean isIsShowFolatView() {
        return SPUtils.getInstance(MyApp.getInstance().getId()).getBoolean("isShowFolatView", true);
    }

    public static void setIsShowFolatView(boolean isShowFolatView) {
        // Saving the flag also destroys any float window at once, whichever value is passed.
        SPUtils.getInstance(MyApp.getInstance().getId()).put("isShowFolatView", isShowFolatView);
        //关闭小窗
        FloatWindow.destroy();
    }
}
