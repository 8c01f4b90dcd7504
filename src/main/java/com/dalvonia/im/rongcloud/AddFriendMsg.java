/*
 * Declares the friend_add message type, persisted and counted, so a request stays in history and
 * raises the unread count. Its body is ContentMsg's {"content": ...} JSON, and both constructors
 * just pass through to ContentMsg.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A friend request; content is the requester's note. Its conversation opens NewFriendActivity.
 */
@MessageTag(value = "friend_add", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class AddFriendMsg extends ContentMsg {

    public AddFriendMsg(byte[] data) {
        super(data);
    }

    protected AddFriendMsg(Parcel in) {
        super(in);
    }

    /**
     * Needed on this class because Android looks up CREATOR on the concrete Parcelable type.
     */
    public static final Parcelable.Creator<AddFriendMsg> CREATOR = new Parcelable.Creator<AddFriendMsg>() {
        @Override
        public AddFriendMsg createFromParcel(Parcel source) {
            return new AddFriendMsg(source);
        }

        @Override
        public AddFriendMsg[] newArray(int size) {
            return new AddFriendMsg[size];
        }
    };
}
