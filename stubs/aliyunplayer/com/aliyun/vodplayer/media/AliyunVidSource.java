// Stand-in for com.aliyun.vodplayer.media.AliyunVidSource (a plain stand-in): an MPS cloud video; only named by the project.
package com.aliyun.vodplayer.media;

public class AliyunVidSource {
}
