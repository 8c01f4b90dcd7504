/*
 * Shows a forwarded link in the chat list as a bubble with a thumbnail, a name and the URL text,
 * all taken from the message's UrlMsgBean. newView inflates the row and stores its views in a
 * ViewHolder tag that bindView reads back. A tap opens the link in the in-app web screen, and the
 * conversation list summary is the URL itself.
 */
package com.dalvonia.im.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.model.UrlMsgBean;
import com.dalvonia.im.view.other.MyWebActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = UrlMsg.class)
public class UrlMsgItemProvider extends IContainerItemProvider.MessageProvider<UrlMsg> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_url_msg, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.message = (LinearLayout) view.findViewById(R.id.root);
        viewHolder.img = view.findViewById(R.id.img);
        viewHolder.name = view.findViewById(R.id.name);
        viewHolder.url = view.findViewById(R.id.url_text);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, UrlMsg urlMsg, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Sent messages use the right-hand bubble and received ones the left. The bubble is set on
        // each bind because rows are reused.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.message.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            viewHolder.message.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        UrlMsgBean bean = urlMsg.getUrlMsgBean();
        GlideImageLoader.loadImageView(view.getContext(), bean.getImg(), viewHolder.img);
        viewHolder.name.setText(bean.getName());
        viewHolder.url.setText(bean.getUrl());
    }

    @Override
    public Spannable getContentSummary(UrlMsg urlMsg) {
        // Uses the raw URL rather than a fixed label, so each link message shows its own address
        // in the list.
        return new SpannableString(urlMsg.getUrlMsgBean().getUrl());
    }

    @Override
    public void onItemClick(View view, int i, UrlMsg urlMsg, UIMessage uiMessage) {
        UrlMsgBean bean = urlMsg.getUrlMsgBean();
        // MyWebActivity receives the bean's name under "title" and its address under "url".
        Intent intent = new Intent(view.getContext(), MyWebActivity.class);
        intent.putExtra("title", bean.getName());
        intent.putExtra("url",bean.getUrl());
        ActivityUtils.startActivity(intent);
    }



    /**
     * Holds the row's root, thumbnail, name and URL views, looked up once in newView.
     */
    class ViewHolder {
        LinearLayout message;
        ImageView img;
        TextView name;
        TextView url;
    }
}
