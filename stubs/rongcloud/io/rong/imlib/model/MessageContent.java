// Stand-in for RongCloud's io.rong.imlib.model.MessageContent: a message body; subclasses encode() and decode in a (byte[]) constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    private UserInfo mUserInfo;
    private MentionedInfo mMentionedInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mMentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        mMentionedInfo = mentionedInfo;
    }
}
