/*
 * Declares the "red_wallet" message type, which is stored and counted as unread.
 * RedWalletMsgItemProvider uses its content as the key into AppManager, and both constructors pass
 * to ContentMsg.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A red packet; content is its id (tfid), as TransferMsg carries a transfer's.
 */
@MessageTag(value = "red_wallet", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class RedWalletMsg extends ContentMsg {

    /**
     * The IM library uses this decoding constructor.
     */
    public RedWalletMsg(byte[] data) {
        super(data);
    }

    protected RedWalletMsg(Parcel in) {
        super(in);
    }

    /**
     * Creator that Android uses to unparcel this type.
     */
    public static final Parcelable.Creator<RedWalletMsg> CREATOR = new Parcelable.Creator<RedWalletMsg>() {
        @Override
        public RedWalletMsg createFromParcel(Parcel source) {
            return new RedWalletMsg(source);
        }

        @Override
        public RedWalletMsg[] newArray(int size) {
            return new RedWalletMsg[size];
        }
    };
}
