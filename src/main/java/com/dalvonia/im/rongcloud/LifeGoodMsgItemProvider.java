package com.dalvonia.im.rongcloud;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.view.dynamic.MsgListActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * Shows a like/comment notice on a moment; a tap opens the notice list, as the conversation click
 * in SealAppContext does.
 */
@ProviderTag(messageContent = LifeGoodMsg.class)
public class LifeGoodMsgItemProvider extends NoticeMsgItemProvider<LifeGoodMsg> {

    @Override
    public Spannable getContentSummary(LifeGoodMsg msg) {
        return new SpannableString(textOr(msg.getContent(), "[ Moments notice ]"));
    }

    @Override
    public void onItemClick(View view, int i, LifeGoodMsg msg, UIMessage uiMessage) {
        Intent intent = new Intent(view.getContext(), MsgListActivity.class);
        intent.putExtra("userid", uiMessage.getSenderUserId());
        ActivityUtils.startActivity(intent);
    }
}
