/*
 * Holds process-wide app name, device id and package name, which the static init fills in and
 * which stay null until it runs. init also creates the event store through EventUploader. Each
 * instance carries one app id and secret pair and the current account, and its account getters
 * return null while no account is set. Setting a new account clears the cached open id, and
 * setOpenId both caches the id and writes it to Settings.
 */
package com.valnezo.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.valnezo.core.event.EventUploader;
import com.valnezo.core.storage.Settings;
import com.valnezo.core.user.UserProfile;

import java.util.UUID;

public final class SdkClient {

    /**
     * These are static, so every instance shares them, and a later init overwrites them.
     */
    private static String appName;
    private static String deviceId;
    private static String packageName;

    private final String appId;
    private final String appSecret;

    private AccountInfo accountInfo;

    private String openId;

    public SdkClient(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public static void init(Context context) {
        try {
            // If the package lookup or the label string lookup throws, appName is not set and init
            // goes on with the remaining steps.
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        EventUploader.init(context);

        Settings settings = Settings.getInstance();
        deviceId = settings.get(Settings.Key.DEVICE_IDENTITY, null);
        // The id is generated once and stored, so later inits reuse the same value for as long as
        // the setting survives.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            settings.put(Settings.Key.DEVICE_IDENTITY, deviceId);
        }

        packageName = context.getPackageName();
    }

    public static String getAppName() {
        return appName;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getPackageName() {
        return packageName;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAppSecret() {
        return this.appSecret;
    }

    public final void setAccountInfo(AccountInfo info) {
        this.accountInfo = info;
        // This stops an open id cached for one account from being returned for the next. The
        // OPEN_ID value already written to Settings is left as it is.
        this.openId = null;
    }

    public final String getUserId() {
        return this.accountInfo == null ? null : accountInfo.getUserId();
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
        Settings.getInstance().put(Settings.Key.OPEN_ID, this.openId);
    }

    public final String getNickname() {
        return this.accountInfo == null ? null : accountInfo.getNickname();
    }

    public final UserProfile getProfile() {
        return this.accountInfo == null ? null : accountInfo.getProfile();
    }

    public final String getPhone() {
        return this.accountInfo == null ? null : accountInfo.getPhone();
    }

    public final String getEmail() {
        return this.accountInfo == null ? null : accountInfo.getEmail();
    }

    public final String getAvatarUrl() {
        return this.accountInfo == null ? null : accountInfo.getAvatarUrl();
    }

    public final AccountInfo getAccountInfo() {
        return this.accountInfo;
    }

    /**
     * Returns only the in-memory value and does not read it back from Settings.
     */
    public final String getOpenIdCache() {
        return openId;
    }

}
