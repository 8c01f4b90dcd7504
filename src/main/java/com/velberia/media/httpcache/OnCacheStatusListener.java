package com.velberia.media.httpcache;

/** Cache progress of one URL, called on a proxy worker thread. */
public interface OnCacheStatusListener {
    /** percentsAvailable: 0..100 of the original written to the cache file; 0 after the cache is deleted. */
    void onCacheStatus(String url, int percentsAvailable);
}
