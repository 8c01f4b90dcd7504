/*
 * Declares the friend_accept message type, persisted and counted, so it is stored and raises the
 * unread count. All JSON and Parcel handling comes from ContentMsg, and both constructors just
 * pass through.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Sent to the requester once a friend request is accepted; content is an optional greeting.
 */
@MessageTag(value = "friend_accept", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class AcceptFriendMsg extends ContentMsg {

    public AcceptFriendMsg(byte[] data) {
        super(data);
    }

    protected AcceptFriendMsg(Parcel in) {
        super(in);
    }

    /**
     * Each concrete Parcelable needs its own static CREATOR, since Android looks it up on the
     * actual class.
     */
    public static final Parcelable.Creator<AcceptFriendMsg> CREATOR = new Parcelable.Creator<AcceptFriendMsg>() {
        @Override
        public AcceptFriendMsg createFromParcel(Parcel source) {
            return new AcceptFriendMsg(source);
        }

        @Override
        public AcceptFriendMsg[] newArray(int size) {
            return new AcceptFriendMsg[size];
        }
    };
}
