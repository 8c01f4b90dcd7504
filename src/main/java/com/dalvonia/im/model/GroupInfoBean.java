/*
 * Group details record that can be passed between Android components as a Parcelable.
 * writeToParcel writes int id, four strings, then count, say and state as ints, and the Parcel
 * constructor reads them back in that same order. group_name and group_sign have setters so they
 * can be edited locally; every other field has only a getter. A default-constructed instance holds
 * null strings and zero ints.
 */
package com.dalvonia.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Group details: state 2 = all muted, -1 = dissolved; say 0 = I may not speak. */
public class GroupInfoBean implements Parcelable {
    private int id;
    private String group_name;
    private String group_sign;
    private String qunzhuid;
    private String addstatus;
    private int count;
    private int say;
    private int state;

    public GroupInfoBean() {
    }

    /**
     * Public, so code outside the package can rebuild the record straight from a Parcel; any
     * change to the read order must also be made in writeToParcel.
     */
    public GroupInfoBean(Parcel in) {
        id = in.readInt();
        group_name = in.readString();
        group_sign = in.readString();
        qunzhuid = in.readString();
        addstatus = in.readString();
        count = in.readInt();
        // say and state are kept as read, with no range check, so any int in the parcel ends up in
        // the field.
        say = in.readInt();
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(group_name);
        dest.writeString(group_sign);
        dest.writeString(qunzhuid);
        dest.writeString(addstatus);
        dest.writeInt(count);
        dest.writeInt(say);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no special flags are reported.
        return 0;
    }

    /**
     * Used by the framework to rebuild instances and arrays from a parcel.
     */
    public static final Creator<GroupInfoBean> CREATOR = new Creator<GroupInfoBean>() {
        @Override
        public GroupInfoBean createFromParcel(Parcel in) {
            return new GroupInfoBean(in);
        }

        @Override
        public GroupInfoBean[] newArray(int size) {
            return new GroupInfoBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_sign() {
        return group_sign;
    }

    public void setGroup_sign(String group_sign) {
        this.group_sign = group_sign;
    }

    public String getQunzhuid() {
        return qunzhuid;
    }

    public String getAddstatus() {
        return addstatus;
    }

    public int getCount() {
        return count;
    }

    public int getSay() {
        return say;
    }

    public int getState() {
        return state;
    }
}
