/*
 * Renders group_ntf messages through NoticeMsgItemProvider, supplying only the summary text.
 */
package com.dalvonia.im.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows a group notice as a notice line.
 */
@ProviderTag(messageContent = GroupMsg.class)
public class GroupMsgItemProvider extends NoticeMsgItemProvider<GroupMsg> {

    @Override
    public Spannable getContentSummary(GroupMsg msg) {
        // textOr chooses between the message text and this fixed label.
        return new SpannableString(textOr(msg.getContent(), "[ Group notice ]"));
    }
}
