// Stand-in for OkGo's com.lzy.okgo.cache.CacheMode.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only. */
    NO_CACHE,
    /** Deliver the last stored body (onCacheSuccess) first, then the network answer. */
    FIRST_CACHE_THEN_REQUEST
}
