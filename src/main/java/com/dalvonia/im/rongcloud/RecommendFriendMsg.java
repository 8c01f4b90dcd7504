/*
 * Declares the "friend_recommend" message type, which is stored and counted as unread.
 * RecommedFriendMsgItemProvider decodes its content, and the constructors pass to ContentMsg.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A recommended contact; content is the Gson JSON of its ContactBean.
 */
@MessageTag(value = "friend_recommend", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class RecommendFriendMsg extends ContentMsg {

    /**
     * Creates an instance without decoding any payload.
     */
    public RecommendFriendMsg() {
    }

    /**
     * The IM library uses this constructor to decode received bytes.
     */
    public RecommendFriendMsg(byte[] data) {
        super(data);
    }

    protected RecommendFriendMsg(Parcel in) {
        super(in);
    }

    /**
     * Creator that Android requires for unparcelling.
     */
    public static final Parcelable.Creator<RecommendFriendMsg> CREATOR = new Parcelable.Creator<RecommendFriendMsg>() {
        @Override
        public RecommendFriendMsg createFromParcel(Parcel source) {
            return new RecommendFriendMsg(source);
        }

        @Override
        public RecommendFriendMsg[] newArray(int size) {
            return new RecommendFriendMsg[size];
        }
    };
}
