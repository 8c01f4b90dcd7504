// Stand-in for RongCloud's io.rong.imlib.model.Conversation: one chat as the current user sees it.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Conversation implements Parcelable {

    public enum ConversationType {
        /**
         * Only four types exist in this stub, while RongCloud's enum also has others such as
         * CHATROOM and CUSTOMER_SERVICE, so setValue gives null for their values here.
         */
        PRIVATE(1), DISCUSSION(2), GROUP(3), SYSTEM(4);

        private final int mValue;

        ConversationType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /** The lower-case name used in conversation uris. */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }

        /** The type with this value, or null. */
        public static ConversationType setValue(int value) {
            for (ConversationType type : values()) {
                if (type.mValue == value) return type;
            }
            return null;
        }
    }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }

    private ConversationType mConversationType;
    private String mTargetId;
    private boolean mTop;
    private int mUnreadMessageCount;
    private ConversationNotificationStatus mNotificationStatus = ConversationNotificationStatus.NOTIFY;
    private String mSenderUserId;
    private long mSentTime;
    private String mObjectName;
    private MessageContent mLatestMessage;

    public Conversation() {
    }

    public ConversationType getConversationType() {
        return mConversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        mConversationType = conversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public boolean isTop() {
        return mTop;
    }

    public void setTop(boolean top) {
        mTop = top;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        mUnreadMessageCount = count;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return mNotificationStatus;
    }

    public void setNotificationStatus(ConversationNotificationStatus status) {
        mNotificationStatus = status;
    }

    /** Sender of the latest message. */
    public String getSenderUserId() {
        return mSenderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        mSenderUserId = senderUserId;
    }

    /** Time of the latest message. */
    public long getSentTime() {
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        mSentTime = sentTime;
    }

    public String getObjectName() {
        return mObjectName;
    }

    public void setObjectName(String objectName) {
        mObjectName = objectName;
    }

    public MessageContent getLatestMessage() {
        return mLatestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        mLatestMessage = latestMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The latest message content is not written, so a copy read back through CREATOR has none,
        // unlike RongCloud's Conversation, which parcels it with its other fields.
        dest.writeString(mConversationType == null ? null : mConversationType.name());
        dest.writeString(mTargetId);
        dest.writeInt(mTop ? 1 : 0);
        dest.writeInt(mUnreadMessageCount);
        dest.writeString(mNotificationStatus.name());
        dest.writeString(mSenderUserId);
        dest.writeLong(mSentTime);
        dest.writeString(mObjectName);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        public Conversation createFromParcel(Parcel in) {
            Conversation c = new Conversation();
            String type = in.readString();
            c.mConversationType = type == null ? null : ConversationType.valueOf(type);
            c.mTargetId = in.readString();
            c.mTop = in.readInt() == 1;
            c.mUnreadMessageCount = in.readInt();
            c.mNotificationStatus = ConversationNotificationStatus.valueOf(in.readString());
            c.mSenderUserId = in.readString();
            c.mSentTime = in.readLong();
            c.mObjectName = in.readString();
            return c;
        }

        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
