/*
 * Declares the "group_name" message type, which is stored but not counted as unread. Its byte and
 * Parcel constructors pass straight to ContentMsg, and GroupNameMsgItemProvider renders it.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Group notice that the group was renamed; content is the notice text.
 */
@MessageTag(value = "group_name", flag = MessageTag.ISPERSISTED)
public class GroupNameMsg extends ContentMsg {

    /**
     * The IM library calls this constructor with the received payload, and ContentMsg reads it.
     */
    public GroupNameMsg(byte[] data) {
        super(data);
    }

    protected GroupNameMsg(Parcel in) {
        super(in);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GroupNameMsg> CREATOR = new Parcelable.Creator<GroupNameMsg>() {
        @Override
        public GroupNameMsg createFromParcel(Parcel source) {
            return new GroupNameMsg(source);
        }

        @Override
        public GroupNameMsg[] newArray(int size) {
            return new GroupNameMsg[size];
        }
    };
}
