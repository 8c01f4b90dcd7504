/*
 * Holds one contact-style record that can travel as a Parcelable between Android components and
 * also through Java serialization. The Parcel constructor and writeToParcel must keep the same
 * order: eight strings, two ints, then the choose and group flags as bytes. Most fields have
 * setters, so the record can be edited in place. group_note, state and blackstatus have only
 * getters, so they are set only through a parcel or deserialization.
 */
package com.dalvonia.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A friend, group member or search hit; also stands for a group row when group is true. */
public class ContactBean implements Parcelable, Serializable {
    private String id;
    private String uid;
    private String userid;
    private String nickname;
    private String note;
    private String group_note;
    private String pic;
    private String state;
    private int status;
    private int blackstatus;
    /**
     * These two booleans are part of both the parcelled and the serialized form, so a selection
     * mark travels with the record.
     */
    private boolean choose;
    private boolean group;

    public ContactBean() {
    }

    /**
     * This constructor is public, unlike in AdBean, so code outside the package can rebuild a
     * ContactBean straight from a Parcel positioned at its first field.
     */
    public ContactBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        userid = in.readString();
        nickname = in.readString();
        note = in.readString();
        group_note = in.readString();
        pic = in.readString();
        state = in.readString();
        // status and blackstatus travel as 4-byte ints and must stay in this position relative to
        // the strings before them.
        status = in.readInt();
        blackstatus = in.readInt();
        // Any non-zero byte reads as true; for example, a written 1 for choose comes back as true
        // and a 0 for group comes back as false.
        choose = in.readByte() != 0;
        group = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(note);
        dest.writeString(group_note);
        dest.writeString(pic);
        dest.writeString(state);
        dest.writeInt(status);
        dest.writeInt(blackstatus);
        dest.writeByte((byte) (choose ? 1 : 0));
        dest.writeByte((byte) (group ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
        @Override
        public ContactBean createFromParcel(Parcel in) {
            return new ContactBean(in);
        }

        @Override
        public ContactBean[] newArray(int size) {
            return new ContactBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setUserid(String userid) {
        this.userid = userid;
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

    public void setNote(String note) {
        this.note = note;
    }

    public String getGroup_note() {
        return group_note;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBlackstatus() {
        return blackstatus;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }
}
