/*
 * Declares the "open_transfer" message type, which is stored without the unread-count flag.
 * OpenTransferMsgItemProvider parses its JSON, and both constructors pass to ContentMsg.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A transfer was received (state 1) or returned (state 2); content is JSON {"tfid", "state"}
 * (OpenTransferBean).
 */
@MessageTag(value = "open_transfer", flag = MessageTag.ISPERSISTED)
public class OpenTransferMsg extends ContentMsg {

    /**
     * The IM library calls this to decode the received payload.
     */
    public OpenTransferMsg(byte[] data) {
        super(data);
    }

    protected OpenTransferMsg(Parcel in) {
        super(in);
    }

    /**
     * Static creator that Android looks up to unparcel this type.
     */
    public static final Parcelable.Creator<OpenTransferMsg> CREATOR = new Parcelable.Creator<OpenTransferMsg>() {
        @Override
        public OpenTransferMsg createFromParcel(Parcel source) {
            return new OpenTransferMsg(source);
        }

        @Override
        public OpenTransferMsg[] newArray(int size) {
            return new OpenTransferMsg[size];
        }
    };
}
