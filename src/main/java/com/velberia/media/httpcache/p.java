package com.velberia.media.httpcache;

/** What the original server reported for a URL. */
public class p {
    // total length in bytes, -1 if not reported
    public long b;
    // content type, may be null
    public String c;
}
