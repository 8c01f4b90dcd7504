/*
 * Web page screen whose menu can do two things. It can forward the current page as a link message
 * to a friend, or it can open a fixed address in an external browser.
 */
package com.dalvonia.im.view.other;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.dalvonia.im.model.UrlMsgBean;
import com.dalvonia.im.rongcloud.UrlMsg;
import com.dalvonia.im.view.select.SelectFriendActivity;
import com.dalvonia.leiel_android_core.view.web.activity.WebForWXActivity;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.net.URL;

public class MyWebActivity extends WebForWXActivity {
    @Override
    public void onStringClicked(int position) {
        switch (position) {
            case 0:
                //转发
                UrlMsgBean bean = new UrlMsgBean();
                try {
                    bean.setImg("http://" + getHost(getUrl()) + "/favicon.ico");
                } catch (Exception e) {
                    e.printStackTrace();
                    bean.setImg("");
                }
                bean.setName(getUrlTitle());
                bean.setUrl(getUrl());
                Gson gson = new Gson();
                // The bean is carried twice: as JSON bytes in the UrlMsg content and as the object
                // set on it.
                String s = gson.toJson(bean);

                UrlMsg urlMsg = new UrlMsg(s.getBytes());
                urlMsg.setUrlMsgBean(bean);
                Message message = Message.obtain("3", Conversation.ConversationType.PRIVATE, urlMsg);
                //跳转页面选择要转发的人然后再发出消息
                Intent intent = new Intent(this, SelectFriendActivity.class);
                intent.putExtra("isSingle", true);
                intent.putExtra("item", message);
                startActivity(intent);
                break;
            case 1:
                Uri uri = Uri.parse("https://www.baidu.com");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Throws when the string is not a valid URL, which the caller turns into an empty icon.
     */
    public String getHost(String url) throws Exception {
        URL url1 = new URL(url);
        return url1.getHost();
    }
}
