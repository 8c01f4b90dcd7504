/*
 * Supplies null defaults for the four player source getters, so a concrete model overrides only
 * the getter for the source type it holds and leaves the others returning null.
 */
package com.dalvonia.im.ali.video.videolist;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVidSts;

public abstract class BaseVideoSourceModel implements IVideoSourceModel {


    @Override
    public AliyunLocalSource getLocalSource() {
        // Null here means this model supplies no local source.
        return null;
    }

    @Override
    public AliyunVidSource getVidMpsSource() {
        return null;
    }

    @Override
    public AliyunVidSts getVidStsSource() {
        return null;
    }

    @Override
    public AliyunPlayAuth getPlayAuthSource() {
        return null;
    }
}
