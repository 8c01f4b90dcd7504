/*
 * Declares the group_clean message type with ISPERSISTED but not ISCOUNTED, so it is stored in
 * history yet adds nothing to the unread count. Its body is ContentMsg's {"content": ...} JSON,
 * and both constructors just pass through to ContentMsg.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Group notice that the group's messages were cleared; content is the notice text.
 */
@MessageTag(value = "group_clean", flag = MessageTag.ISPERSISTED)
public class GroupCleanMsg extends ContentMsg {

    public GroupCleanMsg(byte[] data) {
        super(data);
    }

    protected GroupCleanMsg(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GroupCleanMsg> CREATOR = new Parcelable.Creator<GroupCleanMsg>() {
        @Override
        public GroupCleanMsg createFromParcel(Parcel source) {
            return new GroupCleanMsg(source);
        }

        @Override
        public GroupCleanMsg[] newArray(int size) {
            return new GroupCleanMsg[size];
        }
    };
}
