// Stand-in for com.aliyun.vodplayer.media.AliyunVidSts (a plain stand-in): an STS-authorised cloud video; only named by the project.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {
}
