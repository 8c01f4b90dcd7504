/*
 * Puts a bracketed label in front of the announcement text on the notice line; a null or empty
 * announcement leaves only the label and its trailing space.
 */
package com.dalvonia.im.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows a group announcement as a notice line.
 */
@ProviderTag(messageContent = GroupNoteMsg.class)
public class GroupNoteMsgItemProvider extends NoticeMsgItemProvider<GroupNoteMsg> {

    @Override
    public Spannable getContentSummary(GroupNoteMsg msg) {
        return new SpannableString("[ Group announcement ] " + textOr(msg.getContent(), ""));
    }
}
