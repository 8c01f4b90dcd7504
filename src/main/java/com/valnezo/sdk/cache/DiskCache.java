/*
 * Maps each URL to one file in a single cache directory and downloads the file on a miss. init
 * sets the static directory that getDirectory, file and load all use, so it must run before them.
 * CacheManager trims the same directory by modification time, which load refreshes on each hit.
 */
package com.valnezo.sdk.cache;

import android.content.Context;

import com.valnezo.core.net.http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Downloaded files (GIFs, stickers, images) under <cache dir>/valnezo, one file per URL.
 */
public final class DiskCache {

    private static File sDirectory;

    private DiskCache() {
    }

    public static synchronized void init(Context context) {
        if (sDirectory == null) {
            // Created only on the first call; later calls with any context keep the first
            // directory.
            sDirectory = new File(context.getCacheDir(), "valnezo");
            sDirectory.mkdirs();
        }
    }

    public static File getDirectory() {
        return sDirectory;
    }

    public static File file(String url) {
        // Name-based (MD5) UUID of the URL's UTF-8 bytes, so the same URL always maps to the same
        // file name, and any URL gives a valid file name.
        return new File(sDirectory, UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
    }

    /**
     * The cached file of url, downloaded first if absent. Blocking.
     */
    public static File load(String url) throws IOException {
        File file = file(url);
        if (file.exists()) {
            // Marks the file as recently used, so CacheManager evicts it last.
            file.setLastModified(System.currentTimeMillis());
            return file;
        }
        // Blocking GET. A non-successful response throws, and no file is written.
        HttpClient.Response response = HttpClient.execute("GET", url, null, null);
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code + " for " + url);
        }
        // Written to a .tmp file and then renamed into place, so the exists() check above never
        // finds a partly written download.
        File tmp = new File(sDirectory, file.getName() + ".tmp");
        FileOutputStream out = new FileOutputStream(tmp);
        try {
            out.write(response.body);
        } finally {
            out.close();
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("Cannot write " + file);
        }
        return file;
    }
}
