/*
 * Declares the group_del message type with ISPERSISTED but not ISCOUNTED, so it is stored in
 * history but does not raise the unread count. Its body is ContentMsg's {"content": ...} JSON, and
 * both constructors just pass through to ContentMsg.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Group notice that members left or were removed; content is the notice text.
 */
@MessageTag(value = "group_del", flag = MessageTag.ISPERSISTED)
public class GroupDelMsg extends ContentMsg {

    public GroupDelMsg(byte[] data) {
        super(data);
    }

    protected GroupDelMsg(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GroupDelMsg> CREATOR = new Parcelable.Creator<GroupDelMsg>() {
        @Override
        public GroupDelMsg createFromParcel(Parcel source) {
            return new GroupDelMsg(source);
        }

        @Override
        public GroupDelMsg[] newArray(int size) {
            return new GroupDelMsg[size];
        }
    };
}
