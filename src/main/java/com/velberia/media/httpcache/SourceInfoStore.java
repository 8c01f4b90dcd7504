/*
 * Holds each original's length and content type in memory under its CacheFiles key and mirrors the
 * whole map into info.properties in the cache root. The constructor loads the file once, and every
 * put, remove and clear rewrites it. All public methods are synchronized, so proxy threads share
 * one consistent map.
 */
package com.velberia.media.httpcache;


import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Content info store: length and type of each original, kept in info.properties of the cache root. */
public class SourceInfoStore {
    private final File mFile;
    private final boolean mIgnoreQuery;
    private final Map<String, SourceInfo> mInfos = new HashMap<>();

    public SourceInfoStore(File root, boolean ignoreQuery) {
        mFile = new File(root, "info.properties");
        mIgnoreQuery = ignoreQuery;
        Properties props = CacheFiles.load(mFile);
        for (String key : props.stringPropertyNames()) {
            // Limit 2 splits at the first tab: "1234\tvideo/mp4" gives 1234 and video/mp4, while
            // "1234\t" gives a null type. A non-numeric length makes parseLong throw from the
            // constructor.
            String[] value = props.getProperty(key).split("\t", 2);
            SourceInfo info = new SourceInfo();
            info.length = Long.parseLong(value[0]);
            info.type = value.length > 1 && !value[1].isEmpty() ? value[1] : null;
            mInfos.put(key, info);
        }
    }

    public synchronized SourceInfo get(String url) {
        return mInfos.get(CacheFiles.key(url, mIgnoreQuery));
    }

    public synchronized void put(String url, long length, String type) {
        SourceInfo info = new SourceInfo();
        info.length = length;
        info.type = type;
        mInfos.put(CacheFiles.key(url, mIgnoreQuery), info);
        save();
    }

    public synchronized void remove(String url) {
        mInfos.remove(CacheFiles.key(url, mIgnoreQuery));
        save();
    }

    public synchronized void clear() {
        mInfos.clear();
        save();
    }

    private void save() {
        Properties props = new Properties();
        for (Map.Entry<String, SourceInfo> entry : mInfos.entrySet()) {
            SourceInfo info = entry.getValue();
            // The type may contain further tabs, since loading splits only at the first one.
            props.setProperty(entry.getKey(), info.length + "\t" + (info.type == null ? "" : info.type));
        }
        CacheFiles.save(mFile, props);
    }
}
