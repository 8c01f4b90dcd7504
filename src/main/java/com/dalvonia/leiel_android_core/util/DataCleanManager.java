/*
 * Sums and deletes the contents of the internal cache directory and, when one exists, the external
 * cache directory, and formats the total as B, KB or MB.
 */
package com.dalvonia.leiel_android_core.util;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

/** Size and clearing of the app's cache folders. */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.getLength(context.getCacheDir());
        // getExternalCacheDir returns null when shared storage is unavailable, so that folder is
        // skipped.
        if (context.getExternalCacheDir() != null) {
            size += FileUtils.getLength(context.getExternalCacheDir());
        }
        return byteSize(size);
    }

    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            FileUtils.deleteAllInDir(context.getExternalCacheDir());
        }
    }

    private static String byteSize(long size) {
        // Below 1024 the count is whole bytes; e.g. 1536 gives "1.50KB" and 3145728 gives
        // "3.00MB", with the default locale's decimal separator.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024f);
        }
        return String.format("%.2fMB", size / 1024f / 1024f);
    }
}
