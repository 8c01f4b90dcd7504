/*
 * Declares the clean_user message type with flag 0, which sets neither ISPERSISTED nor ISCOUNTED.
 * Such a message is not stored in history and does not raise the unread count. Body decoding and
 * parceling come from ContentMsg.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Command, not stored: the receiver clears the history of this conversation.
 */
@MessageTag(value = "clean_user", flag = 0)
public class CleanUserMsg extends ContentMsg {

    public CleanUserMsg(byte[] data) {
        super(data);
    }

    protected CleanUserMsg(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CleanUserMsg> CREATOR = new Parcelable.Creator<CleanUserMsg>() {
        @Override
        public CleanUserMsg createFromParcel(Parcel source) {
            return new CleanUserMsg(source);
        }

        @Override
        public CleanUserMsg[] newArray(int size) {
            return new CleanUserMsg[size];
        }
    };
}
