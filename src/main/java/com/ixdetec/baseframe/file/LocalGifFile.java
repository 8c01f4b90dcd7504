package com.ixdetec.baseframe.file;

import android.net.Uri;

import java.io.File;

/**
 * A GIF already on disk, handed to the app as a file URI.
 */
public final class LocalGifFile {

    private final String mPath;

    public LocalGifFile(String path, String sessionId, boolean ad) {
        mPath = path;
    }

    public String getUri() {
        return Uri.fromFile(new File(mPath)).toString();
    }
}
