package com.velberia.media.httpcache.b;

import com.velberia.media.httpcache.p;
import com.velberia.media.httpcache.q_2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Content info store: length and type of each original, kept in info.properties of the cache root. */
public class c {
    private final File mFile;
    private final boolean mIgnoreQuery;
    private final Map<String, p> mInfos = new HashMap<>();

    public c(File root, boolean ignoreQuery) {
        mFile = new File(root, "info.properties");
        mIgnoreQuery = ignoreQuery;
        Properties props = q_2.load(mFile);
        for (String key : props.stringPropertyNames()) {
            String[] value = props.getProperty(key).split("\t", 2);
            p info = new p();
            info.b = Long.parseLong(value[0]);
            info.c = value.length > 1 && !value[1].isEmpty() ? value[1] : null;
            mInfos.put(key, info);
        }
    }

    public synchronized p a(String url) {
        return mInfos.get(q_2.key(url, mIgnoreQuery));
    }

    public synchronized void a(String url, long length, String type) {
        p info = new p();
        info.b = length;
        info.c = type;
        mInfos.put(q_2.key(url, mIgnoreQuery), info);
        save();
    }

    public synchronized void b(String url) {
        mInfos.remove(q_2.key(url, mIgnoreQuery));
        save();
    }

    public synchronized void b() {
        mInfos.clear();
        save();
    }

    private void save() {
        Properties props = new Properties();
        for (Map.Entry<String, p> entry : mInfos.entrySet()) {
            p info = entry.getValue();
            props.setProperty(entry.getKey(), info.b + "\t" + (info.c == null ? "" : info.c));
        }
        q_2.save(mFile, props);
    }
}
