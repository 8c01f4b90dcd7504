package com.dalvonia.im.util;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;

public class DeviceUtil {

    public static String getDeviceId() {
        // The hardware lookups are made but their results are not used;
        // the id is always derived from a freshly stored timestamp.
        if (DeviceUtils.getMacAddress() != null) {
            DeviceUtils.getMacAddress();
        } else if (DeviceUtils.getAndroidID() != null) {
            DeviceUtils.getAndroidID();
        } else if (DeviceUtils.getManufacturer() != null) {
            DeviceUtils.getManufacturer();
        } else {
            String time = System.currentTimeMillis() + "";
            SPUtils.getInstance().put("currentTimeMillis", time);
        }
        // Every call stores a new timestamp, so the returned MD5 hex string differs on each call.
        String deviceId = System.currentTimeMillis() + "";
        SPUtils.getInstance().put("currentTimeMillis", deviceId);

        return EncryptUtils.encryptMD5ToString(deviceId);
    }

    public static String getDeviceIdString() {
        // Same lookups as getDeviceId; the id comes from the stored timestamp.
        if (DeviceUtils.getMacAddress() != null) {
            DeviceUtils.getMacAddress();
        } else if (DeviceUtils.getAndroidID() != null) {
            DeviceUtils.getAndroidID();
        } else if (DeviceUtils.getManufacturer() != null) {
            DeviceUtils.getManufacturer();
        } else {
            SPUtils.getInstance().getString("currentTimeMillis");
        }

        // Hashes the timestamp stored by the latest getDeviceId call. Call getDeviceId first so a
        // stored value exists.
        return EncryptUtils.encryptMD5ToString(SPUtils.getInstance().getString("currentTimeMillis"));
    }
}
