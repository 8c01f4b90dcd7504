// Stand-in for RongCloud's io.rong.imlib.model.MentionedInfo: the users an @-message mentions.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MentionedInfo implements Parcelable {
    /**
     * This stub keeps only user ids; RongCloud's MentionedInfo also carries a mention type and
     * content.
     */
    private final List<String> mUserIds = new ArrayList<>();

    public MentionedInfo() {
    }

    protected MentionedInfo(Parcel in) {
        in.readStringList(mUserIds);
    }

    public List<String> getMentionedUserIdList() {
        return mUserIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mUserIds);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        public MentionedInfo createFromParcel(Parcel in) {
            return new MentionedInfo(in);
        }

        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
