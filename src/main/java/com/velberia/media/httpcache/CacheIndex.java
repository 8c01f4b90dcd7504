package com.velberia.media.httpcache;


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
public class CacheIndex {
    private final File mRoot;
    private final File mFile;
    private final long mMaxSize;
    private final int mMaxCount;
    private final boolean mIgnoreQuery;
    private final Map<String, CacheEntry> mEntries = new HashMap<>();

    public CacheIndex(File root, long maxSize, int maxCount, boolean ignoreQuery) {
        mRoot = root;
        mFile = new File(root, "index.properties");
        mMaxSize = maxSize;
        mMaxCount = maxCount;
        mIgnoreQuery = ignoreQuery;
        Properties props = CacheFiles.load(mFile);
        for (String key : props.stringPropertyNames()) {
            String[] value = props.getProperty(key).split("\t", 3);
            CacheEntry entry = new CacheEntry();
            entry.complete = "1".equals(value[0]);
            entry.path = value[1];
            entry.url = value[2];
            mEntries.put(key, entry);
        }
    }

    public synchronized List<CacheEntry> getAll() {
        return new ArrayList<>(mEntries.values());
    }

    public synchronized CacheEntry get(String url) {
        return mEntries.get(CacheFiles.key(url, mIgnoreQuery));
    }

    public synchronized void remove(String url) {
        mEntries.remove(CacheFiles.key(url, mIgnoreQuery));
        save();
    }

    public synchronized void clear() {
        mEntries.clear();
        save();
    }

    /**
     * The entry of a URL about to be (re)written, marked incomplete; new ones get a file named
     * after the key's hash, keeping the URL's extension.
     */
    public synchronized CacheEntry beginWrite(String url) {
        String key = CacheFiles.key(url, mIgnoreQuery);
        CacheEntry entry = mEntries.get(key);
        if (entry == null) {
            String name = CacheFiles.key(url, true);
            name = name.substring(name.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 && name.length() - dot <= 6 ? name.substring(dot) : "";
            entry = new CacheEntry();
            entry.url = url;
            entry.path = new File(mRoot, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)) + ext).getPath();
            mEntries.put(key, entry);
        }
        entry.complete = false;
        mRoot.mkdirs();
        save();
        return entry;
    }

    /**
     * Marks done complete, then deletes other complete entries and their files, oldest use
     * first, while over the limit. Returns the deleted entries.
     */
    public synchronized List<CacheEntry> markComplete(CacheEntry done) {
        done.complete = true;
        long size = 0;
        List<CacheEntry> complete = new ArrayList<>();
        for (CacheEntry entry : mEntries.values()) {
            size += new File(entry.path).length();
            if (entry.complete && entry != done) {
                complete.add(entry);
            }
        }
        Collections.sort(complete, (x, y) -> Long.compare(new File(x.path).lastModified(), new File(y.path).lastModified()));
        int count = mEntries.size();
        List<CacheEntry> removed = new ArrayList<>();
        for (CacheEntry entry : complete) {
            if (mMaxCount > 0 ? count <= mMaxCount : size <= mMaxSize) {
                break;
            }
            File file = new File(entry.path);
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
        for (Map.Entry<String, CacheEntry> entry : mEntries.entrySet()) {
            CacheEntry value = entry.getValue();
            props.setProperty(entry.getKey(), (value.complete ? "1" : "0") + "\t" + value.path + "\t" + value.url);
        }
        CacheFiles.save(mFile, props);
    }
}
