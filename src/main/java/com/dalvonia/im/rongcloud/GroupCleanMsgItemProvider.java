/*
 * Renders group_clean messages through NoticeMsgItemProvider, supplying only the summary text.
 */
package com.dalvonia.im.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows a cleared-group notice as a notice line.
 */
@ProviderTag(messageContent = GroupCleanMsg.class)
public class GroupCleanMsgItemProvider extends NoticeMsgItemProvider<GroupCleanMsg> {

    @Override
    public Spannable getContentSummary(GroupCleanMsg msg) {
        // textOr chooses between the message text and this fixed fallback.
        return new SpannableString(textOr(msg.getContent(), "Group messages were cleared"));
    }
}
