/*
 * Declares the "LifeGoodNtf" message type, which is stored and counted as unread. ContentMsg
 * handles all payload work through the byte and Parcel constructors.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Like or comment on a moment; content is the notice text. Its conversation opens MsgListActivity.
 */
@MessageTag(value = "LifeGoodNtf", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class LifeGoodMsg extends ContentMsg {

    /**
     * The IM library uses this constructor to decode an incoming payload.
     */
    public LifeGoodMsg(byte[] data) {
        super(data);
    }

    protected LifeGoodMsg(Parcel in) {
        super(in);
    }

    /**
     * Static creator that Android needs to unparcel this type.
     */
    public static final Parcelable.Creator<LifeGoodMsg> CREATOR = new Parcelable.Creator<LifeGoodMsg>() {
        @Override
        public LifeGoodMsg createFromParcel(Parcel source) {
            return new LifeGoodMsg(source);
        }

        @Override
        public LifeGoodMsg[] newArray(int size) {
            return new LifeGoodMsg[size];
        }
    };
}
