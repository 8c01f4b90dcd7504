package com.dalvonia.im.rongcloud;

import com.valnezo.sdk.model.DTImage;

import java.util.Date;

/**
 * A sent sticker, carried as Gson JSON in StickerMsg content. For STICKER content is the sticker
 * code from the sticker store; for GIF it is the image URL and image the picked DTImage.
 */
public class MyStickerMessage {

    public enum Type {
        STICKER, GIF
    }

    private Type type;
    private String from;
    private String to;
    private String content;
    private boolean isSend;
    private Date date;
    private DTImage image;

    public MyStickerMessage(Type type, String from, String to, String content, boolean isSend, Date date, DTImage image) {
        this.type = type;
        this.from = from;
        this.to = to;
        this.content = content;
        this.isSend = isSend;
        this.date = date;
        this.image = image;
    }

    public Type getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
