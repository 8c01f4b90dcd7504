/*
 * Renders RecommendFriendMsg as a contact card. bindView, getContentSummary and onItemClick each
 * parse the message's JSON again through toBean, so they share no state beyond the ViewHolder that
 * newView stores in the view tag. bindView picks the bubble side from the message direction and
 * loads the avatar cropped to a circle. A tap passes the parsed bean to PersonActivity as a
 * Parcelable extra under "item".
 */
package com.dalvonia.im.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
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
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Draws a recommended contact (the ContactBean JSON that PersonActivity.getToRecommend sends) as a
 * card with avatar and nickname; a tap opens that person's profile.
 */
@ProviderTag(messageContent = RecommendFriendMsg.class)
public class RecommedFriendMsgItemProvider extends IContainerItemProvider.MessageProvider<RecommendFriendMsg> {

    /**
     * Holds the card's views; newView looks them up once and each bind reads them back through
     * getTag.
     */
    class ViewHolder {
        LinearLayout mRoot;
        ImageView mImg;
        TextView mName;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_friend_msg, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mRoot = view.findViewById(R.id.root);
        viewHolder.mImg = view.findViewById(R.id.img);
        viewHolder.mName = view.findViewById(R.id.name);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, RecommendFriendMsg msg, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.mRoot.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            viewHolder.mRoot.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        // toBean never returns null, since null or empty content yields a blank ContactBean, so
        // the getters below always have an object to read.
        ContactBean bean = toBean(msg);
        viewHolder.mName.setText(bean.getNickname());
        GlideImageLoader.loadImageViewCricle(view.getContext(), bean.getPic(), viewHolder.mImg);
    }

    @Override
    public Spannable getContentSummary(RecommendFriendMsg msg) {
        return new SpannableString("[ Contact card ] " + NoticeMsgItemProvider.textOr(toBean(msg).getNickname(), ""));
    }

    @Override
    public void onItemClick(View view, int i, RecommendFriendMsg msg, UIMessage uiMessage) {
        Intent intent = new Intent(view.getContext(), PersonActivity.class);
        // The cast selects putExtra's Parcelable overload, so the profile screen receives the
        // whole bean.
        intent.putExtra("item", (Parcelable) toBean(msg));
        ActivityUtils.startActivity(intent);
    }

    /**
     * Gson returns null for null or empty content, and that case becomes a new empty ContactBean
     * so callers need no null check. Malformed JSON still makes Gson throw.
     */
    private ContactBean toBean(RecommendFriendMsg msg) {
        ContactBean bean = new Gson().fromJson(msg.getContent(), ContactBean.class);
        return bean == null ? new ContactBean() : bean;
    }
}
