// Stand-in for RongCloud's io.rong.imkit.RongExtension: the chat input bar with voice, emoticon, "+" plugin board and send.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * The bar is the app's layout rc_ext_extension_bar when it has one, else built here; its parts are
 * found by id name (or tag): rc_voice_toggle, rc_edit_text, rc_audio_input_toggle,
 * rc_emoticon_toggle, rc_plugin_toggle, rc_send_toggle.
 */
public class RongExtension extends LinearLayout {
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private Fragment mFragment;
    private IExtensionClickListener mListener;
    private IPluginModule mResultPlugin;
    private final EditText mEditText;
    private final View mAudioButton;
    private final LinearLayout mPluginBoard;
    private final LinearLayout mEmoticonBoard;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int layout = RongContext.res(context, "rc_ext_extension_bar", "layout");
        View bar = layout != 0 ? LayoutInflater.from(context).inflate(layout, this, false) : buildBar(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPluginBoard = board(context, true);
        mEmoticonBoard = board(context, false);
        mEditText = find(bar, "rc_edit_text");
        mAudioButton = find(bar, "rc_audio_input_toggle");
        View voice = find(bar, "rc_voice_toggle");
        if (voice != null && mAudioButton != null && mEditText != null) {
            voice.setOnClickListener(v -> {
                boolean toAudio = mEditText.getVisibility() == VISIBLE;
                mEditText.setVisibility(toAudio ? GONE : VISIBLE);
                mAudioButton.setVisibility(toAudio ? VISIBLE : GONE);
                collapseExtension();
            });
            mAudioButton.setOnTouchListener((v, event) -> {
                if (mListener != null) mListener.onVoiceInputToggleTouch(v, event);
                return true;
            });
        }
        View emoticon = find(bar, "rc_emoticon_toggle");
        if (emoticon != null) emoticon.setOnClickListener(v -> {
            fillEmoticonBoard();
            toggle(mEmoticonBoard, mPluginBoard);
        });
        View plugin = find(bar, "rc_plugin_toggle");
        if (plugin != null) plugin.setOnClickListener(v -> {
            fillPluginBoard();
            toggle(mPluginBoard, mEmoticonBoard);
            if (mListener != null) mListener.onPluginToggleClick(v, mPluginBoard);
        });
        View send = find(bar, "rc_send_toggle");
        if (send != null && mEditText != null) send.setOnClickListener(v -> {
            String text = mEditText.getText().toString();
            if (mListener != null) mListener.onSendToggleClick(v, text);
            mEditText.setText("");
        });
        if (mEditText != null) mEditText.setOnClickListener(v -> {
            mPluginBoard.setVisibility(GONE);
            mEmoticonBoard.setVisibility(GONE);
        });
    }

    private LinearLayout buildBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        name(bar, "rc_root");
        bar.addView(name(toggle(context, "\uD83C\uDFA4"), "rc_voice_toggle"));
        EditText edit = new EditText(context);
        bar.addView(name(edit, "rc_edit_text"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button audio = new Button(context);
        audio.setText("Hold to talk");
        audio.setVisibility(GONE);
        bar.addView(name(audio, "rc_audio_input_toggle"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(name(toggle(context, "\u263A"), "rc_emoticon_toggle"));
        bar.addView(name(toggle(context, "+"), "rc_plugin_toggle"));
        Button send = new Button(context);
        send.setText(RongContext.string(context, "send", "Send"));
        bar.addView(name(send, "rc_send_toggle"));
        return bar;
    }

    private static TextView toggle(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(22);
        int pad = RongContext.dp(context, 8);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Gives a built view the app's id of that name, and the name as tag. */
    private static <T extends View> T name(T view, String name) {
        int id = RongContext.res(view.getContext(), name, "id");
        if (id != 0) view.setId(id);
        view.setTag(name);
        return view;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(View bar, String name) {
        int id = RongContext.res(getContext(), name, "id");
        View view = id == 0 ? null : bar.findViewById(id);
        return (T) (view != null ? view : bar.findViewWithTag(name));
    }

    /** A board below the bar; in a ScrollView if scroll, so that rows taller than the room left can be reached. */
    private LinearLayout board(Context context, boolean scroll) {
        LinearLayout board = new LinearLayout(context);
        board.setOrientation(VERTICAL);
        board.setVisibility(GONE);
        View holder = board;
        if (scroll) {
            holder = new ScrollView(context);
            ((ScrollView) holder).addView(board);
        }
        addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return board;
    }

    private void toggle(View show, View hide) {
        hide.setVisibility(GONE);
        show.setVisibility(show.getVisibility() == VISIBLE ? GONE : VISIBLE);
        hideSoftInput();
    }

    /** The plugins of every registered module, four to a row. */
    private void fillPluginBoard() {
        Context context = getContext();
        mPluginBoard.removeAllViews();
        List<IPluginModule> plugins = new ArrayList<>();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> list = module.getPluginModules(mConversationType);
            if (list != null) plugins.addAll(list);
        }
        LinearLayout row = null;
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule plugin = plugins.get(i);
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(4);
                mPluginBoard.addView(row);
            }
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = RongContext.dp(context, 8);
            item.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(plugin.obtainDrawable(context));
            int size = RongContext.dp(context, 48);
            item.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(context);
            title.setText(plugin.obtainTitle(context));
            item.addView(title);
            item.setOnClickListener(v -> {
                hideMoreActionLayout();
                plugin.onClick(mFragment, this);
            });
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The emoticon tabs of every module: the selected tab's page above a strip of tab icons. */
    private void fillEmoticonBoard() {
        Context context = getContext();
        mEmoticonBoard.removeAllViews();
        FrameLayout page = new FrameLayout(context);
        LinearLayout strip = new LinearLayout(context);
        mEmoticonBoard.addView(page);
        mEmoticonBoard.addView(strip);
        List<IEmoticonTab> tabs = new ArrayList<>();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IEmoticonTab> list = module.getEmoticonTabs();
            if (list != null) tabs.addAll(list);
        }
        for (int i = 0; i < tabs.size(); i++) {
            IEmoticonTab tab = tabs.get(i);
            int position = i;
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(tab.obtainTabDrawable(context));
            int size = RongContext.dp(context, 40);
            strip.addView(icon, new LayoutParams(size, size));
            View.OnClickListener select = v -> {
                page.removeAllViews();
                page.addView(tab.obtainTabPager(context));
                tab.onTableSelected(position);
            };
            icon.setOnClickListener(select);
            if (i == 0) select.onClick(icon);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /** Set by the conversation screen. */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        mConversationType = type;
        mTargetId = targetId;
    }

    /** Set by the conversation screen: plugins get fragment, clicks go to listener. */
    public void setFragment(Fragment fragment, IExtensionClickListener listener) {
        mFragment = fragment;
        mListener = listener;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public EditText getInputEditText() {
        return mEditText;
    }

    /** Closes the boards and the soft keyboard. */
    public void collapseExtension() {
        mPluginBoard.setVisibility(GONE);
        mEmoticonBoard.setVisibility(GONE);
        hideSoftInput();
    }

    /** Closes the plugin board. */
    public void hideMoreActionLayout() {
        mPluginBoard.setVisibility(GONE);
    }

    /** Starts intent for a result that goes back to plugin.onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        mResultPlugin = plugin;
        if (mFragment != null) mFragment.startActivityForResult(intent, requestCode);
        else if (getContext() instanceof Activity) ((Activity) getContext()).startActivityForResult(intent, requestCode);
    }

    /** Called by the conversation screen with its activity results. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (mResultPlugin != null) mResultPlugin.onActivityResult(requestCode, resultCode, data);
    }
}
