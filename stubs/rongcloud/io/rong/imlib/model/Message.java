// Stand-in for RongCloud's io.rong.imlib.model.Message: one message; in a parcel its content travels encoded.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.IMStore;

public class Message implements Parcelable {

    public enum MessageDirection { SEND, RECEIVE }

    public enum SentStatus { SENDING, FAILED, SENT, CANCELED }

    private int mMessageId;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private String mSenderUserId;
    private MessageDirection mMessageDirection = MessageDirection.SEND;
    private SentStatus mSentStatus = SentStatus.SENDING;
    private long mSentTime;
    private MessageContent mContent;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.mTargetId = targetId;
        message.mConversationType = type;
        message.mContent = content;
        return message;
    }

    public int getMessageId() {
        return mMessageId;
    }

    public void setMessageId(int messageId) {
        mMessageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        mConversationType = conversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        mSenderUserId = senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return mMessageDirection;
    }

    public void setMessageDirection(MessageDirection direction) {
        mMessageDirection = direction;
    }

    public SentStatus getSentStatus() {
        return mSentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        mSentStatus = sentStatus;
    }

    public long getSentTime() {
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        mSentTime = sentTime;
    }

    /** The content's @MessageTag value. */
    public String getObjectName() {
        return mContent == null ? null : IMStore.objectName(mContent.getClass());
    }

    public MessageContent getContent() {
        return mContent;
    }

    public void setContent(MessageContent content) {
        mContent = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMessageId);
        dest.writeString(mConversationType == null ? null : mConversationType.name());
        dest.writeString(mTargetId);
        dest.writeString(mSenderUserId);
        dest.writeString(mMessageDirection.name());
        dest.writeString(mSentStatus.name());
        dest.writeLong(mSentTime);
        dest.writeString(mContent == null ? null : mContent.getClass().getName());
        dest.writeByteArray(mContent == null ? null : mContent.encode());
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            m.mMessageId = in.readInt();
            String type = in.readString();
            m.mConversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            m.mTargetId = in.readString();
            m.mSenderUserId = in.readString();
            m.mMessageDirection = MessageDirection.valueOf(in.readString());
            m.mSentStatus = SentStatus.valueOf(in.readString());
            m.mSentTime = in.readLong();
            String cls = in.readString();
            byte[] data = in.createByteArray();
            m.mContent = cls == null ? null : IMStore.decode(cls, data);
            return m;
        }

        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
