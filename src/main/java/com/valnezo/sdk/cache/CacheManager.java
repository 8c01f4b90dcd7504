/*
 * Keeps the shared disk cache directory at or under 50 MB. Constructing it makes sure DiskCache
 * has its directory; update() then deletes files, oldest first, until the total fits.
 */
package com.valnezo.sdk.cache;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps the disk cache under 50 MB.
 */
public final class CacheManager {

    private static final long MAX_SIZE = 50L * 1024 * 1024;

    public CacheManager(Context context) {
        DiskCache.init(context);
    }

    /**
     * Deletes the least recently used files until the cache fits.
     */
    public void update() {
        File[] files = DiskCache.getDirectory().listFiles();
        // listFiles returns null when the directory is missing or cannot be read; nothing is
        // deleted then.
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Sorted by oldest modification time first. DiskCache.load touches a file on every hit, so
        // this order removes the least recently used files first.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        // Stops as soon as the running total is at or under MAX_SIZE. A file's length is
        // subtracted before it is deleted.
        for (int i = 0; i < files.length && total > MAX_SIZE; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
