// Stand-in for RongCloud's io.rong.imkit.model.UIConversation: a conversation-list row, one conversation or a gathered type.
package io.rong.imkit.model;

import android.net.Uri;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private Conversation.ConversationType mType;
    private String mTargetId;
    private String mTitle;
    private Uri mPortrait;
    private MessageContent mContent;
    private String mSenderId;
    private long mTime;
    private int mUnread;
    private boolean mTop;
    private boolean mGathered;
    private boolean mQuiet;

    /**
     * conversations: one, or (gathered) all of one type, newest first; the row then shows the
     * newest and the sum of their unread counts.
     */
    public static UIConversation obtain(List<Conversation> conversations, boolean gathered) {
        Conversation c = conversations.get(0);
        UIConversation ui = new UIConversation();
        ui.mType = c.getConversationType();
        ui.mTargetId = c.getTargetId();
        ui.mContent = c.getLatestMessage();
        ui.mSenderId = c.getSenderUserId();
        ui.mTime = c.getSentTime();
        ui.mTop = c.isTop();
        ui.mGathered = gathered;
        ui.mQuiet = c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        for (Conversation each : conversations) ui.mUnread += each.getUnreadMessageCount();
        ui.mTitle = c.getTargetId();
        if (ui.mType == Conversation.ConversationType.GROUP || ui.mType == Conversation.ConversationType.DISCUSSION) {
            Group group = RongIM.getInstance().getGroupInfo(c.getTargetId());
            if (group != null) {
                ui.mTitle = group.getName();
                ui.mPortrait = group.getPortraitUri();
            }
        } else {
            UserInfo user = RongIM.getInstance().getUserInfo(c.getTargetId());
            if (user != null) {
                ui.mTitle = user.getName();
                ui.mPortrait = user.getPortraitUri();
            }
        }
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return mType;
    }

    public String getConversationTargetId() {
        return mTargetId;
    }

    public String getUIConversationTitle() {
        return mTitle;
    }

    public Uri getIconUrl() {
        return mPortrait;
    }

    public MessageContent getMessageContent() {
        return mContent;
    }

    public String getConversationSenderId() {
        return mSenderId;
    }

    public long getUIConversationTime() {
        return mTime;
    }

    public int getUnReadMessageCount() {
        return mUnread;
    }

    public boolean isTop() {
        return mTop;
    }

    /** True for a row standing for all conversations of its type. */
    public boolean getConversationGatherState() {
        return mGathered;
    }

    public boolean isQuiet() {
        return mQuiet;
    }
}
