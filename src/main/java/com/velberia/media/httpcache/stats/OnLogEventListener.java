package com.velberia.media.httpcache.stats;

/** Statistics log lines, one per finished request, called on a proxy worker thread. */
public interface OnLogEventListener {
    void onLogEvent(String log);
}
