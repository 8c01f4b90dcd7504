package com.dalvonia.im.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ProviderTag;
import io.rong.message.InformationNotificationMessage;

/**
 * Replaces the SDK's template for information notices (e.g. ChatInfoActivity's "cancel dismiss
 * chat" line) with the app's notice line.
 */
@ProviderTag(messageContent = InformationNotificationMessage.class)
public class InfoNotificationMsgItemProvider extends NoticeMsgItemProvider<InformationNotificationMessage> {

    @Override
    public Spannable getContentSummary(InformationNotificationMessage msg) {
        return new SpannableString(textOr(msg.getMessage(), ""));
    }
}
