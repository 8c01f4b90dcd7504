/*
 * Declares the "group_note" message type; unlike the rename notice, ISCOUNTED makes it add to the
 * unread count. Construction and unparcelling go through ContentMsg.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A group announcement; content is its text.
 */
@MessageTag(value = "group_note", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class GroupNoteMsg extends ContentMsg {

    /**
     * The IM library calls this with the raw received bytes.
     */
    public GroupNoteMsg(byte[] data) {
        super(data);
    }

    protected GroupNoteMsg(Parcel in) {
        super(in);
    }

    /**
     * Parcelable creator that Android requires; each call rebuilds an instance through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<GroupNoteMsg> CREATOR = new Parcelable.Creator<GroupNoteMsg>() {
        @Override
        public GroupNoteMsg createFromParcel(Parcel source) {
            return new GroupNoteMsg(source);
        }

        @Override
        public GroupNoteMsg[] newArray(int size) {
            return new GroupNoteMsg[size];
        }
    };
}
