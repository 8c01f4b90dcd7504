// Stand-in for RongCloud's io.rong.imkit.fragment.ConversationFragment: one chat's history, drawn by the templates, above the input bar.
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.NotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * The conversation comes from setUri, else from the activity's intent data:
 * rong://<package>/conversation/<type>?targetId=<id>. The view is the app's layout
 * rc_fr_conversation when it has one (holding a ListView and a RongExtension), else built here.
 */
public class ConversationFragment extends Fragment implements IExtensionClickListener {
    private Uri mUri;
    private Conversation.ConversationType mType;
    private String mTargetId;
    private long mIndexTime;
    private ListView mList;
    private RongExtension mExtension;
    private final MessageAdapter mAdapter = new MessageAdapter();
    private final Runnable mWatcher = this::refresh;
    private MediaRecorder mRecorder;
    private File mVoiceFile;
    private long mVoiceStart;

    public void setUri(Uri uri) {
        mUri = uri;
        if (getView() != null) bind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int layout = RongContext.res(context, "rc_fr_conversation", "layout");
        if (layout != 0) return inflater.inflate(layout, container, false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout messages = new FrameLayout(context);
        setId(messages, "rc_layout_msg_list");
        ListView list = new ListView(context);
        setId(list, "rc_list");
        messages.addView(list);
        root.addView(messages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        RongExtension extension = new RongExtension(context);
        setId(extension, "rc_extension");
        root.addView(extension);
        return root;
    }

    private static void setId(View view, String name) {
        int id = RongContext.res(view.getContext(), name, "id");
        if (id != 0) view.setId(id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = find(view, ListView.class);
        mExtension = find(view, RongExtension.class);
        mList.setAdapter(mAdapter);
        mList.setDivider(null);
        mList.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && mExtension != null) mExtension.collapseExtension();
            return false;
        });
        if (mExtension != null) mExtension.setFragment(this, this);
        bind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void bind() {
        Uri uri = mUri;
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
            mIndexTime = getActivity().getIntent().getLongExtra("indexMessageTime", 0);
        }
        if (uri == null || uri.getLastPathSegment() == null) return;
        mType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        mTargetId = uri.getQueryParameter("targetId");
        if (mExtension != null) mExtension.setConversation(mType, mTargetId);
        if (mType == Conversation.ConversationType.GROUP) RongIM.getInstance().requestGroupMembers(mTargetId);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        IMStore.get().addWatcher(mWatcher);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        IMStore.get().removeWatcher(mWatcher);
    }

    /** Reloads the history; while shown, the conversation counts as read. */
    private void refresh() {
        if (mType == null || mList == null) return;
        IMStore store = IMStore.get();
        // On every refresh this stub reloads the whole stored history and rebinds every row.
        // RongCloud's fragment instead loads history in pages as the list is scrolled up.
        List<Message> history = store.history(mType, mTargetId);
        int old = mAdapter.getCount();
        mAdapter.setItems(history);
        if (isResumed()) {
            Conversation c = store.conversation(mType, mTargetId);
            if (c != null && c.getUnreadMessageCount() > 0) store.clearUnread(mType, mTargetId);
        }
        if (mIndexTime > 0) {
            for (int i = 0; i < history.size(); i++) {
                if (history.get(i).getSentTime() >= mIndexTime) {
                    mList.setSelection(i);
                    break;
                }
            }
            mIndexTime = 0;
        } else if (history.size() > old) {
            mList.setSelection(history.size() - 1);
        }
    }

    private void send(MessageContent content) {
        if (mType != null) RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mType, content), null, null, null);
    }

    /** Sends the text as a TextMessage. */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (text != null && !text.trim().isEmpty()) send(new TextMessage(text));
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginBoard) {
    }

    /** Records while the button is held; on release (1 s or longer) sends a VoiceMessage. */
    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        // Recording here has no length cap and no slide-up cancel: only ACTION_CANCEL drops it,
        // and any release after 1 s or more sends it. RongCloud's voice input instead stops at a
        // maximum length (60 s by default) and lets the user cancel by sliding the finger up.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mRecorder == null) {
            mVoiceFile = new File(v.getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            mRecorder = new MediaRecorder();
            try {
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mRecorder.setOutputFile(mVoiceFile.getPath());
                mRecorder.prepare();
                mRecorder.start();
                mVoiceStart = SystemClock.elapsedRealtime();
            } catch (Exception e) {
                mRecorder.release();
                mRecorder = null;
            }
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mRecorder != null) {
            int seconds = (int) ((SystemClock.elapsedRealtime() - mVoiceStart) / 1000);
            boolean recorded = true;
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                recorded = false;
            }
            mRecorder.release();
            mRecorder = null;
            if (recorded && seconds >= 1 && event.getAction() == MotionEvent.ACTION_UP) {
                send(VoiceMessage.obtain(Uri.fromFile(mVoiceFile), seconds));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mExtension != null) mExtension.onActivityPluginResult(requestCode, resultCode, data);
    }

    /** The registered long-press actions whose filter accepts the message, in a dialog. */
    private boolean showActions(UIMessage message) {
        List<MessageItemLongClickAction> shown = new ArrayList<>();
        for (MessageItemLongClickAction action : RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions()) {
            if (action.isShown(message)) shown.add(action);
        }
        if (shown.isEmpty() || getActivity() == null) return false;
        String[] titles = new String[shown.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = shown.get(i).getTitle();
        Context context = getActivity();
        new AlertDialog.Builder(context).setItems(titles, (dialog, which) -> shown.get(which).onClick(context, message)).show();
        return true;
    }

    private static final class Holder {
        IContainerItemProvider.MessageProvider<?> mProvider;
        boolean mSend;
        boolean mNotice;
        View mContent;
        AsyncImageView mPortrait;
        TextView mName;
        TextView mStatus;
    }

    /** Rows: portrait, (group) sender name, the template's view, "!" when sending failed. */
    private class MessageAdapter extends BaseAdapter {
        private final List<UIMessage> mItems = new ArrayList<>();

        void setItems(List<Message> messages) {
            mItems.clear();
            for (Message m : messages) mItems.add(UIMessage.obtain(m));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mItems.get(position).getMessage().getMessageId();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            UIMessage ui = mItems.get(position);
            MessageContent content = ui.getContent();
            IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
            boolean send = ui.getMessageDirection() == Message.MessageDirection.SEND;
            boolean notice = content instanceof NotificationMessage;
            Holder h = convertView == null ? null : (Holder) convertView.getTag();
            if (h == null || h.mProvider != provider || h.mSend != send || h.mNotice != notice) {
                convertView = newRow(context, provider, send, notice);
                h = (Holder) convertView.getTag();
            }
            if (provider != null) provider.bindView(h.mContent, position, content, ui);
            else ((TextView) h.mContent).setText("[" + ui.getMessage().getObjectName() + "]");
            h.mContent.setOnClickListener(v -> {
                if (provider != null) provider.onItemClick(v, position, content, ui);
            });
            h.mContent.setOnLongClickListener(v -> showActions(ui));
            if (notice) return convertView;
            String sender = ui.getSenderUserId();
            UserInfo user = RongIM.getInstance().getUserInfo(sender);
            h.mPortrait.setAvatar(user == null || user.getPortraitUri() == null ? null : user.getPortraitUri().toString(),
                    RongContext.res(context, "rc_default_portrait", "drawable"));
            RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
            h.mPortrait.setOnClickListener(v -> {
                if (listener != null) listener.onUserPortraitClick(context, mType, user, sender);
            });
            h.mPortrait.setOnLongClickListener(v -> listener != null && listener.onUserPortraitLongClick(context, mType, user, sender));
            boolean showName = !send && (mType == Conversation.ConversationType.GROUP || mType == Conversation.ConversationType.DISCUSSION);
            h.mName.setVisibility(showName ? View.VISIBLE : View.GONE);
            if (showName) {
                GroupUserInfo member = RongIM.getInstance().getGroupUserInfo(mTargetId, sender);
                h.mName.setText(member != null ? member.getNickname() : user != null ? user.getName() : sender);
            }
            h.mStatus.setVisibility(ui.getSentStatus() == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);
            return convertView;
        }

        private View newRow(Context context, IContainerItemProvider.MessageProvider<?> provider, boolean send, boolean notice) {
            LinearLayout row = new LinearLayout(context);
            int pad = RongContext.dp(context, 6);
            row.setPadding(2 * pad, pad, 2 * pad, pad);
            Holder h = new Holder();
            h.mProvider = provider;
            h.mSend = send;
            h.mNotice = notice;
            h.mContent = provider != null ? provider.newView(context, row) : new TextView(context);
            if (h.mContent.getId() == View.NO_ID) setId(h.mContent, "rc_content");
            row.setTag(h);
            if (notice) {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                row.addView(h.mContent);
                return row;
            }
            row.setGravity(send ? Gravity.END : Gravity.START);
            h.mPortrait = new AsyncImageView(context);
            h.mName = new TextView(context);
            h.mName.setTextSize(12);
            h.mStatus = new TextView(context);
            h.mStatus.setText("!");
            h.mStatus.setTextColor(Color.RED);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(send ? Gravity.END : Gravity.START);
            column.setPadding(pad, 0, pad, 0);
            column.addView(h.mName);
            column.addView(h.mContent);
            int size = RongContext.dp(context, 40);
            if (send) {
                row.addView(h.mStatus);
                row.addView(column);
                row.addView(h.mPortrait, new LinearLayout.LayoutParams(size, size));
            } else {
                row.addView(h.mPortrait, new LinearLayout.LayoutParams(size, size));
                row.addView(column);
            }
            return row;
        }
    }
}
