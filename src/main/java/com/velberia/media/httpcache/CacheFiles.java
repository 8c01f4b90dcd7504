package com.velberia.media.httpcache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** File helpers of the video cache. */
public class CacheFiles {

    /** Default cache root: video-cache under the external cache dir, or the internal one. */
    public static File defaultRoot(Context context) {
        File dir = context.getExternalCacheDir();
        return new File(dir != null ? dir : context.getCacheDir(), "video-cache");
    }

    /** Deletes everything inside dir; dir itself stays. */
    public static void clear(File dir) throws IOException {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clear(file);
            }
            delete(file);
        }
    }

    public static void delete(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    /** Cache key of a URL: the URL, less its query when suffix parameters are ignored. */
    public static String key(String url, boolean ignoreQuery) {
        int query = url.indexOf('?');
        return ignoreQuery && query >= 0 ? url.substring(0, query) : url;
    }

    public static Properties load(File file) {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        } catch (IOException e) {
            // not written yet
        }
        return props;
    }

    public static void save(File file, Properties props) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
