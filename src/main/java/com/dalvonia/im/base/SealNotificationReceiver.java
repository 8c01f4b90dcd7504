/*
 * Handles taps on push notifications from the RongCloud push receiver. Two message object names
 * are routed to screens, and every other message goes to the default path by returning false. A
 * "friend_add" notification opens the new-friend screen. A "LifeGoodNtf" notification opens the
 * message list for the sender and then clears the unread state of the matching system
 * conversation.
 */
package com.dalvonia.im.base;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.view.dynamic.MsgListActivity;
import com.dalvonia.im.view.friend.NewFriendActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {


    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Returns false for every arriving message, so nothing is handled here when a notification
        // shows up.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        if (pushNotificationMessage.getObjectName().equals("friend_add")) {
            // The screen is started from just its class; the passed context is not used.
            ActivityUtils.startActivity(NewFriendActivity.class);
            return true;
        }else if (pushNotificationMessage.getObjectName().equals("LifeGoodNtf")) {
            Intent newintent=new Intent(context, MsgListActivity.class);
            // The sender id travels under the "userid" extra, while the unread clearing below keys
            // on the target id, so the two ids can differ.
            newintent.putExtra("userid",pushNotificationMessage.getSenderId());
            ActivityUtils.startActivity(newintent);


            // Clearing starts after the screen is launched and its result is not acted on: both
            // callbacks only hold their notes.
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, pushNotificationMessage.getTargetId(), new RongIMClient.ResultCallback<Boolean>()
            {
                @Override
                public void onSuccess(Boolean bool)
                {
                    //设置成功
                }
                @Override
                public void onError(RongIMClient.ErrorCode e)
                {
                    //设置失败
                }
            });

            return true;
        }

        // Any other object name returns false and leaves the click to the default handling.
        return false;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String s, long l) {
        // Only forwards to the superclass.
        super.onThirdPartyPushState(pushType, s, l);
    }
}
