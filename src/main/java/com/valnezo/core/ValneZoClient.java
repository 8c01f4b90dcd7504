package com.valnezo.core;

/**
 * Process-wide client facts (app name, device id, package name), filled in by SdkClient.init.
 */
public final class ValneZoClient {

    private ValneZoClient() {
    }

    public static String getAppName() {
        return SdkClient.getAppName();
    }

    public static String getDeviceId() {
        return SdkClient.getDeviceId();
    }

    public static String getPackageName() {
        return SdkClient.getPackageName();
    }
}
