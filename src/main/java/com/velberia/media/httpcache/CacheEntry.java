package com.velberia.media.httpcache;

/** Cache index entry. */
public class CacheEntry {
    // original URL
    public String url;
    // cache file path
    public String path;
    // true once the whole original is in the file
    public boolean complete;
}
