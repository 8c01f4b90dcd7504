/*
 * Profile record with a name, an int age, several text fields, a cover and a list of ImgsBean
 * album entries. Only the nested ImgsBean is Parcelable, so single album entries can be passed
 * between components but the outer profile cannot. ImgsBean carries a mutable del flag that is
 * written into the parcel, so a receiver sees which entries were marked.
 */
package com.dalvonia.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** An anchor's profile and album. */
public class GirlInfoBean {
    private String uname;
    private int age;
    private String hobby;
    private String signature;
    private String intro;
    private String cover;
    private List<ImgsBean> imgs;

    public String getUname() {
        return uname;
    }

    public int getAge() {
        return age;
    }

    public String getHobby() {
        return hobby;
    }

    public String getSignature() {
        return signature;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover() {
        return cover;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    /**
     * The parcel layout is int samid, string pic, then a del byte; the Parcel constructor reads in
     * the same order.
     */
    public static class ImgsBean implements Parcelable {
        private int samid;
        private String pic;
        private boolean del;

        public ImgsBean() {
        }

        protected ImgsBean(Parcel in) {
            samid = in.readInt();
            pic = in.readString();
            // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
            del = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(samid);
            dest.writeString(pic);
            dest.writeByte((byte) (del ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the framework to rebuild album entries and arrays of them from a parcel.
         */
        public static final Creator<ImgsBean> CREATOR = new Creator<ImgsBean>() {
            @Override
            public ImgsBean createFromParcel(Parcel in) {
                return new ImgsBean(in);
            }

            @Override
            public ImgsBean[] newArray(int size) {
                return new ImgsBean[size];
            }
        };

        public int getSamid() {
            return samid;
        }

        public String getPic() {
            return pic;
        }

        public boolean isDel() {
            return del;
        }

        /**
         * The only setter in the file, so del is the one value a holder can change after creation.
         */
        public void setDel(boolean del) {
            this.del = del;
        }
    }
}
