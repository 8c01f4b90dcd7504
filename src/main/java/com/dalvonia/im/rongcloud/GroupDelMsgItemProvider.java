/*
 * Renders group_del messages through NoticeMsgItemProvider, supplying only the summary text.
 */
package com.dalvonia.im.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows a member-left notice as a notice line.
 */
@ProviderTag(messageContent = GroupDelMsg.class)
public class GroupDelMsgItemProvider extends NoticeMsgItemProvider<GroupDelMsg> {

    @Override
    public Spannable getContentSummary(GroupDelMsg msg) {
        // textOr chooses between the message text and this member-left fallback.
        return new SpannableString(textOr(msg.getContent(), "A member left the group"));
    }
}
