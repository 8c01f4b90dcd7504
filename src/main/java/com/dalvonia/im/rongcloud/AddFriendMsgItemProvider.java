package com.dalvonia.im.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.view.friend.NewFriendActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * Shows a friend request as a notice line; a tap opens the new-friend list to answer it.
 */
@ProviderTag(messageContent = AddFriendMsg.class)
public class AddFriendMsgItemProvider extends NoticeMsgItemProvider<AddFriendMsg> {

    @Override
    public Spannable getContentSummary(AddFriendMsg msg) {
        return new SpannableString("[ Friend request ] " + textOr(msg.getContent(), ""));
    }

    @Override
    public void onItemClick(View view, int i, AddFriendMsg msg, UIMessage uiMessage) {
        ActivityUtils.startActivity(NewFriendActivity.class);
    }
}
