/*
 * Turns an OpenTransferMsg into a notice line: Gson parses its content into an OpenTransferBean,
 * and the bean's state picks the "returned" or "received" text.
 */
package com.dalvonia.im.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;

import com.dalvonia.im.model.OpenTransferBean;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows that a transfer was received (state 1) or returned (state 2) as a notice line.
 */
@ProviderTag(messageContent = OpenTransferMsg.class)
public class OpenTransferMsgItemProvider extends NoticeMsgItemProvider<OpenTransferMsg> {

    @Override
    public Spannable getContentSummary(OpenTransferMsg msg) {
        OpenTransferBean bean = new Gson().fromJson(msg.getContent(), OpenTransferBean.class);
        // Gson returns null for null or empty content, which gives state 0; like state 1, that
        // falls to the "received" text.
        int state = bean == null ? 0 : bean.getState();
        return new SpannableString(state == 2 ? "[ Transfer returned ]" : "[ Transfer received ]");
    }
}
