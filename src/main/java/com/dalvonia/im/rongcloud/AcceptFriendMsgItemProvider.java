/*
 * Renders friend_accept messages through NoticeMsgItemProvider, with this class supplying only the
 * summary text.
 */
package com.dalvonia.im.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows an accepted friend request as a notice line.
 */
@ProviderTag(messageContent = AcceptFriendMsg.class)
public class AcceptFriendMsgItemProvider extends NoticeMsgItemProvider<AcceptFriendMsg> {

    @Override
    public Spannable getContentSummary(AcceptFriendMsg msg) {
        // textOr chooses between the message's own greeting and this fixed fallback sentence.
        return new SpannableString(textOr(msg.getContent(), "We are friends now. Start chatting!"));
    }
}
