// Stand-in for RongCloud's io.rong.push.notification.PushNotificationMessage: what a message notification carries.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class PushNotificationMessage implements Parcelable {
    private final String mObjectName;
    private final String mSenderId;
    private final String mTargetId;
    private final String mPushContent;

    public PushNotificationMessage(String objectName, String senderId, String targetId, String pushContent) {
        mObjectName = objectName;
        mSenderId = senderId;
        mTargetId = targetId;
        mPushContent = pushContent;
    }

    public String getObjectName() {
        return mObjectName;
    }

    public String getSenderId() {
        return mSenderId;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public String getPushContent() {
        return mPushContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mObjectName);
        dest.writeString(mSenderId);
        dest.writeString(mTargetId);
        dest.writeString(mPushContent);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in.readString(), in.readString(), in.readString(), in.readString());
        }

        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
