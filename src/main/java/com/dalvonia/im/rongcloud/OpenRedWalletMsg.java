/*
 * Declares the "open_red_wallet" message type, which is stored but not counted as unread.
 * OpenRedWalletMsgItemProvider parses its JSON content, and ContentMsg handles both construction
 * paths.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A red packet was opened; content is JSON {"tfid", "state"} (OpenTransferBean).
 */
@MessageTag(value = "open_red_wallet", flag = MessageTag.ISPERSISTED)
public class OpenRedWalletMsg extends ContentMsg {

    /**
     * The IM library invokes this decoding constructor with the received bytes.
     */
    public OpenRedWalletMsg(byte[] data) {
        super(data);
    }

    protected OpenRedWalletMsg(Parcel in) {
        super(in);
    }

    /**
     * Creator that Android requires to rebuild this type from a Parcel.
     */
    public static final Parcelable.Creator<OpenRedWalletMsg> CREATOR = new Parcelable.Creator<OpenRedWalletMsg>() {
        @Override
        public OpenRedWalletMsg createFromParcel(Parcel source) {
            return new OpenRedWalletMsg(source);
        }

        @Override
        public OpenRedWalletMsg[] newArray(int size) {
            return new OpenRedWalletMsg[size];
        }
    };
}
