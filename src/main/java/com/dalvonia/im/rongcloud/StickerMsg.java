/*
 * Declares the "sticker_msg" message type, which is stored and counted as unread;
 * StickerMsgItemProvider parses its JSON. ContentMsg handles the byte and Parcel constructors.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A sticker or GIF; content is the Gson JSON of a MyStickerMessage.
 */
@MessageTag(value = "sticker_msg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class StickerMsg extends ContentMsg {

    /**
     * Creates an instance without decoding any payload.
     */
    public StickerMsg() {
    }

    /**
     * The IM library calls this decoding constructor with the received bytes.
     */
    public StickerMsg(byte[] data) {
        super(data);
    }

    protected StickerMsg(Parcel in) {
        super(in);
    }

    /**
     * Creator that Android requires for unparcelling.
     */
    public static final Parcelable.Creator<StickerMsg> CREATOR = new Parcelable.Creator<StickerMsg>() {
        @Override
        public StickerMsg createFromParcel(Parcel source) {
            return new StickerMsg(source);
        }

        @Override
        public StickerMsg[] newArray(int size) {
            return new StickerMsg[size];
        }
    };
}
