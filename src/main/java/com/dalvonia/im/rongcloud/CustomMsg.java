package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Command in content, e.g. "firendlist" when the friend list has changed. It has no template.
 */
@MessageTag(value = "custom_cmd", flag = MessageTag.ISPERSISTED)
public class CustomMsg extends ContentMsg {

    public CustomMsg(byte[] data) {
        super(data);
    }

    protected CustomMsg(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CustomMsg> CREATOR = new Parcelable.Creator<CustomMsg>() {
        @Override
        public CustomMsg createFromParcel(Parcel source) {
            return new CustomMsg(source);
        }

        @Override
        public CustomMsg[] newArray(int size) {
            return new CustomMsg[size];
        }
    };
}
