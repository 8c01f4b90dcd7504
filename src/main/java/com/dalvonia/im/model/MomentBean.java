/*
 * Carries one feed post for display: author ids and names, text, images, an optional video,
 * counters and flags. The class implements Serializable, so it can travel through Java
 * serialization, for example in an Intent extra. That works only while every field's runtime type
 * is serializable. Counters and flags such as zang, zangstatus, comment and focus have setters, so
 * a shown post can be updated in place. id, hot, reprint and guard have no setter and can be
 * filled only by reflection or deserialization.
 */
package com.dalvonia.im.model;

import java.io.Serializable;
import java.util.List;

/** A moment (or gift-feed post); content and img entries are Base64, itemType 1 = injected ad. */
public class MomentBean implements Serializable {
    private int id;
    private String uid;
    private String userid;
    private String nickname;
    private String note;
    private String pic;
    private String content;
    /**
     * Whatever List is stored here must itself be serializable, as ArrayList is, or serializing
     * the bean throws NotSerializableException.
     */
    private List<String> img;
    /**
     * VideoCard also implements Serializable, so this field does not block serializing the bean.
     */
    private VideoCard video;
    private String bgcolor;
    private String time;
    private int zang;
    private boolean zangstatus;
    private int comment;
    private int reprint;
    private int hot;
    private int guard;
    private boolean focus;
    private int itemType;

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNote() {
        return note;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public VideoCard getVideo() {
        return video;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getZang() {
        return zang;
    }

    public void setZang(int zang) {
        this.zang = zang;
    }

    public boolean isZangstatus() {
        return zangstatus;
    }

    public void setZangstatus(boolean zangstatus) {
        this.zangstatus = zangstatus;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getReprint() {
        return reprint;
    }

    public int getHot() {
        return hot;
    }

    public int getGuard() {
        return guard;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
