/*
 * Holds one advert record and lets Android pass it between components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them: eight strings, a status
 * byte, then the imgs string list. CREATOR is the hook the framework uses to rebuild single
 * instances and arrays. The class has only getters, so a default-constructed instance keeps null
 * strings and false status.
 */
package com.dalvonia.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** An advert: imgs are Base64 image strings; status true = paid and live. */
public class AdBean implements Parcelable {
    private String pid;
    private String title;
    private String company_name;
    private String intro;
    private String address;
    private String tel;
    private String amount;
    private String price;
    private boolean status;
    private List<String> imgs;

    public AdBean() {
    }

    /**
     * The read order must match writeToParcel field for field; reordering either side shifts every
     * later value onto the wrong field.
     */
    protected AdBean(Parcel in) {
        pid = in.readString();
        title = in.readString();
        company_name = in.readString();
        intro = in.readString();
        address = in.readString();
        tel = in.readString();
        amount = in.readString();
        price = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        status = in.readByte() != 0;
        // If writeStringList was given a null list, this gives back null, so imgs can still be
        // null after a round trip.
        imgs = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeString(title);
        dest.writeString(company_name);
        dest.writeString(intro);
        dest.writeString(address);
        dest.writeString(tel);
        dest.writeString(amount);
        dest.writeString(price);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeStringList(imgs);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no special flags are reported.
        return 0;
    }

    public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
        @Override
        public AdBean createFromParcel(Parcel in) {
            return new AdBean(in);
        }

        @Override
        public AdBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new AdBean[size];
        }
    };

    public String getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getIntro() {
        return intro;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }

    public boolean isStatus() {
        return status;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
