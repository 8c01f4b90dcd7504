package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A short video; content is its VOD video id. The cover URL (img) is only cached on this instance
 * by VideoMsgItemProvider, never encoded.
 */
@MessageTag(value = "video_msg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class VideoMsg extends ContentMsg {

    private String mImg;

    public VideoMsg(byte[] data) {
        super(data);
    }

    protected VideoMsg(Parcel in) {
        super(in);
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public static final Parcelable.Creator<VideoMsg> CREATOR = new Parcelable.Creator<VideoMsg>() {
        @Override
        public VideoMsg createFromParcel(Parcel source) {
            return new VideoMsg(source);
        }

        @Override
        public VideoMsg[] newArray(int size) {
            return new VideoMsg[size];
        }
    };
}
