// Stand-in for RongCloud's io.rong.imkit.widget.adapter.ConversationListAdapter: rows of the conversation list.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * A row: portrait (id rc_left) with unread badge (rc_unread_message), title (rc_conversation_title),
 * time (rc_conversation_time) and the latest message's summary (rc_conversation_content).
 */
public class ConversationListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<UIConversation> mItems = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<UIConversation> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        UIConversation data = getItem(position);
        bindView(view, position, data);
        RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
        View portrait = part(view, "rc_left");
        portrait.setOnClickListener(v -> {
            if (listener == null || !listener.onConversationPortraitClick(mContext, data.getConversationType(), data.getConversationTargetId())) {
                RongIM.getInstance().startConversation(mContext, data.getConversationType(), data.getConversationTargetId(), data.getUIConversationTitle());
            }
        });
        portrait.setOnLongClickListener(v -> listener != null
                && listener.onConversationPortraitLongClick(mContext, data.getConversationType(), data.getConversationTargetId()));
        return view;
    }

    private static <T extends View> T named(T view, String name) {
        int id = RongContext.res(view.getContext(), name, "id");
        if (id != 0) view.setId(id);
        view.setTag(name);
        return view;
    }

    private static <T extends View> T part(View row, String name) {
        int id = RongContext.res(row.getContext(), name, "id");
        View view = id == 0 ? null : row.findViewById(id);
        @SuppressWarnings("unchecked") T found = (T) (view != null ? view : row.findViewWithTag(name));
        return found;
    }

    /**
     * Builds the row in code, unlike RongCloud's adapter, which inflates the kit's own row layout.
     * Each part takes the app's resource id of that name when one exists, and always gets a tag of
     * that name, which part falls back to.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        int pad = RongContext.dp(context, 10);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        FrameLayout left = new FrameLayout(context);
        int size = RongContext.dp(context, 48);
        left.addView(named(new AsyncImageView(context), "rc_left"), new FrameLayout.LayoutParams(size, size));
        TextView badge = named(new TextView(context), "rc_unread_message");
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.RED);
        badge.setTextSize(10);
        left.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        row.addView(left);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        LinearLayout top = new LinearLayout(context);
        TextView title = named(new TextView(context), "rc_conversation_title");
        title.setTextSize(16);
        title.setSingleLine();
        top.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView time = named(new TextView(context), "rc_conversation_time");
        time.setTextSize(12);
        top.addView(time);
        texts.addView(top);
        TextView content = named(new TextView(context), "rc_conversation_content");
        content.setSingleLine();
        content.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(content);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void bindView(View v, int position, UIConversation data) {
        Context context = v.getContext();
        v.setBackgroundColor(data.isTop() ? 0xFFF0F0F0 : Color.TRANSPARENT);
        boolean group = data.getConversationType() == Conversation.ConversationType.GROUP
                || data.getConversationType() == Conversation.ConversationType.DISCUSSION;
        AsyncImageView portrait = part(v, "rc_left");
        portrait.setAvatar(data.getIconUrl() == null ? null : data.getIconUrl().toString(),
                RongContext.res(context, group ? "rc_default_group_portrait" : "rc_default_portrait", "drawable"));
        TextView badge = part(v, "rc_unread_message");
        badge.setVisibility(data.getUnReadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        badge.setText(data.getUnReadMessageCount() > 99 ? "99+" : String.valueOf(data.getUnReadMessageCount()));
        ((TextView) part(v, "rc_conversation_title")).setText(data.getUIConversationTitle());
        long time = data.getUIConversationTime();
        ((TextView) part(v, "rc_conversation_time")).setText(time == 0 ? ""
                : DateUtils.isToday(time) ? DateFormat.format("HH:mm", time) : DateFormat.format("MM-dd", time));
        MessageContent content = data.getMessageContent();
        CharSequence summary = "";
        if (content != null) {
            IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
            summary = provider == null ? "" : provider.getContentSummary(content);
            if (group && data.getConversationSenderId() != null) {
                UserInfo sender = RongIM.getInstance().getUserInfo(data.getConversationSenderId());
                summary = (sender != null ? sender.getName() : data.getConversationSenderId()) + ": " + summary;
            }
        }
        ((TextView) part(v, "rc_conversation_content")).setText(summary);
    }
}
