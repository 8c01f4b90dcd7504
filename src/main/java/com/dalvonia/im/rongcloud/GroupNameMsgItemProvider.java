/*
 * Renders a GroupNameMsg in the shared notice-line layout, using a fixed rename sentence when the
 * message text is null or empty.
 */
package com.dalvonia.im.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows a group rename as a notice line.
 */
@ProviderTag(messageContent = GroupNameMsg.class)
public class GroupNameMsgItemProvider extends NoticeMsgItemProvider<GroupNameMsg> {

    @Override
    public Spannable getContentSummary(GroupNameMsg msg) {
        return new SpannableString(textOr(msg.getContent(), "The group was renamed"));
    }
}
