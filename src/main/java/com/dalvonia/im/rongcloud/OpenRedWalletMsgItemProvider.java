package com.dalvonia.im.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;

import com.dalvonia.im.model.OpenTransferBean;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows that a red packet was opened (state 1) or returned (state 2) as a notice line.
 */
@ProviderTag(messageContent = OpenRedWalletMsg.class)
public class OpenRedWalletMsgItemProvider extends NoticeMsgItemProvider<OpenRedWalletMsg> {

    @Override
    public Spannable getContentSummary(OpenRedWalletMsg msg) {
        OpenTransferBean bean = new Gson().fromJson(msg.getContent(), OpenTransferBean.class);
        int state = bean == null ? 0 : bean.getState();
        return new SpannableString(state == 2 ? "[ Red packet returned ]" : "[ Red packet opened ]");
    }
}
