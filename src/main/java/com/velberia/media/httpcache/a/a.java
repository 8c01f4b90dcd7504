package com.velberia.media.httpcache.a;

import com.velberia.media.httpcache.b_2;
import com.velberia.media.httpcache.q_2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Cache index: URL to cache file, kept in index.properties of the cache root. Completing a file
 * deletes the least recently used complete files over the size limit (or the file count limit
 * when one is set).
 */
public class a {
    private final File mRoot;
    private final File mFile;
    private final long mMaxSize;
    private final int mMaxCount;
    private final boolean mIgnoreQuery;
    private final Map<String, b_2> mEntries = new HashMap<>();

    public a(File root, long maxSize, int maxCount, boolean ignoreQuery) {
        mRoot = root;
        mFile = new File(root, "index.properties");
        mMaxSize = maxSize;
        mMaxCount = maxCount;
        mIgnoreQuery = ignoreQuery;
        Properties props = q_2.load(mFile);
        for (String key : props.stringPropertyNames()) {
            String[] value = props.getProperty(key).split("\t", 3);
            b_2 entry = new b_2();
            entry.c = "1".equals(value[0]);
            entry.b = value[1];
            entry.a = value[2];
            mEntries.put(key, entry);
        }
    }

    public synchronized List<b_2> a() {
        return new ArrayList<>(mEntries.values());
    }

    public synchronized b_2 a(String url) {
        return mEntries.get(q_2.key(url, mIgnoreQuery));
    }

    public synchronized void b(String url) {
        mEntries.remove(q_2.key(url, mIgnoreQuery));
        save();
    }

    public synchronized void b() {
        mEntries.clear();
        save();
    }

    /**
     * The entry of a URL about to be (re)written, marked incomplete; new ones get a file named
     * after the key's hash, keeping the URL's extension.
     */
    public synchronized b_2 c(String url) {
        String key = q_2.key(url, mIgnoreQuery);
        b_2 entry = mEntries.get(key);
        if (entry == null) {
            String name = q_2.key(url, true);
            name = name.substring(name.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 && name.length() - dot <= 6 ? name.substring(dot) : "";
            entry = new b_2();
            entry.a = url;
            entry.b = new File(mRoot, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)) + ext).getPath();
            mEntries.put(key, entry);
        }
        entry.c = false;
        mRoot.mkdirs();
        save();
        return entry;
    }

    /**
     * Marks done complete, then deletes other complete entries and their files, oldest use
     * first, while over the limit. Returns the deleted entries.
     */
    public synchronized List<b_2> a(b_2 done) {
        done.c = true;
        long size = 0;
        List<b_2> complete = new ArrayList<>();
        for (b_2 entry : mEntries.values()) {
            size += new File(entry.b).length();
            if (entry.c && entry != done) {
                complete.add(entry);
            }
        }
        Collections.sort(complete, (x, y) -> Long.compare(new File(x.b).lastModified(), new File(y.b).lastModified()));
        int count = mEntries.size();
        List<b_2> removed = new ArrayList<>();
        for (b_2 entry : complete) {
            if (mMaxCount > 0 ? count <= mMaxCount : size <= mMaxSize) {
                break;
            }
            File file = new File(entry.b);
            size -= file.length();
            count--;
            file.delete();
            mEntries.values().remove(entry);
            removed.add(entry);
        }
        save();
        return removed;
    }

    private void save() {
        Properties props = new Properties();
        for (Map.Entry<String, b_2> entry : mEntries.entrySet()) {
            b_2 value = entry.getValue();
            props.setProperty(entry.getKey(), (value.c ? "1" : "0") + "\t" + value.b + "\t" + value.a);
        }
        q_2.save(mFile, props);
    }
}
