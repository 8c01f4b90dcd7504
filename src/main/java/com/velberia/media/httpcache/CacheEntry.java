package com.velberia.media.httpcache;

/** Cache index entry. */
public class CacheEntry {
    // original URL
    public String a;
    // cache file path
    public String b;
    // true once the whole original is in the file
    public boolean c;
}
