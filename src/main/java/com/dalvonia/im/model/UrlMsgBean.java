/*
 * Holds a link's url, name and image, and implements Parcelable so it can be passed between
 * Android components, for example in an Intent extra. The Parcel constructor and writeToParcel
 * must handle the three strings in the same order.
 */
package com.dalvonia.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A shared web link: page url, title and icon. */
public class UrlMsgBean implements Parcelable {
    private String url;
    private String name;
    private String img;

    public UrlMsgBean() {
    }

    /**
     * Reads url, name, img in the order writeToParcel writes them; changing only one side would
     * put values into the wrong fields.
     */
    protected UrlMsgBean(Parcel in) {
        url = in.readString();
        name = in.readString();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<UrlMsgBean> CREATOR = new Creator<UrlMsgBean>() {
        @Override
        public UrlMsgBean createFromParcel(Parcel in) {
            return new UrlMsgBean(in);
        }

        @Override
        public UrlMsgBean[] newArray(int size) {
            return new UrlMsgBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
