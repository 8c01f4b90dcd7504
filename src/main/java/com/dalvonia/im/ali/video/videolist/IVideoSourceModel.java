package com.dalvonia.im.ali.video.videolist;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVidSts;

/** A video the list player can play; a source it does not provide is null. */
public interface IVideoSourceModel {
    AliyunLocalSource getLocalSource();

    AliyunVidSource getVidMpsSource();

    AliyunVidSts getVidStsSource();

    AliyunPlayAuth getPlayAuthSource();
}
