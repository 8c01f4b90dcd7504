/*
 * Video and cover URLs for a post; Serializable so MomentBean, which holds one, stays
 * serializable.
 */
package com.dalvonia.im.model;

import java.io.Serializable;

/** Video attached to a moment. */
public class VideoCard implements Serializable {
    private String videoURL;
    private String coverURL;

    public String getVideoURL() {
        return videoURL;
    }

    public String getCoverURL() {
        return coverURL;
    }
}
