package com.velberia.media.httpcache;

/** Failures fetching an original URL, called on a proxy worker thread. */
public interface OnErrorListener {
    /** code: the HTTP status (>= 400) of the original, or -1 when it could not be reached. */
    void onError(String url, int code);
}
