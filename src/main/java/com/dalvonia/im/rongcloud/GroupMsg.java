/*
 * Declares the group_ntf message type with ISPERSISTED but not ISCOUNTED, so it is kept in history
 * without raising the unread count. It uses ContentMsg's {"content": ...} body, and both
 * constructors just pass through.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * General group notice (created, joined, ...); content is the notice text.
 */
@MessageTag(value = "group_ntf", flag = MessageTag.ISPERSISTED)
public class GroupMsg extends ContentMsg {

    public GroupMsg(byte[] data) {
        super(data);
    }

    protected GroupMsg(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GroupMsg> CREATOR = new Parcelable.Creator<GroupMsg>() {
        @Override
        public GroupMsg createFromParcel(Parcel source) {
            return new GroupMsg(source);
        }

        @Override
        public GroupMsg[] newArray(int size) {
            return new GroupMsg[size];
        }
    };
}
