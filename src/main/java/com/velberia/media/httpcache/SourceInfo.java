package com.velberia.media.httpcache;

/** What the original server reported for a URL. */
public class SourceInfo {
    // total length in bytes, -1 if not reported
    public long length;
    // content type, may be null
    public String type;
}
