/*
 * Posts a MessageEvent on the default EventBus, with one flag set per event, to tell subscribers
 * that friends changed or that a connection was made.
 */
package com.dalvonia.im.other;

import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class EventManager {

    public static void firendChange(){
        MessageEvent event = new MessageEvent();
        event.setFriendChange(true);
        EventBus.getDefault().post(event);
    }

    public static void connected() {
        MessageEvent event = new MessageEvent();
        event.setConnected(true);
        EventBus.getDefault().post(event);
        LogUtils.d("通知界面更新");
    }
}
