/*
 * Ties the ValnezoStore sticker keyboard to the RongIM input controls. The emoticon button toggles
 * the keyboard after hiding the soft input. The keyboard is hidden on touches, on extension
 * collapse and when the plugin board opens. All views are looked up in onViewCreated, so each
 * handler depends on that having run first.
 */
package com.dalvonia.im.view.conversation;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.dalvonia.im.R;
import com.dalvonia.im.other.AudioPlayManager;
import com.dalvonia.im.rongcloud.other.MyRongExtension;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * Conversation fragment that keeps the ValnezoStore sticker keyboard in step with the extension's
 * input controls.
 */
public class MyConversationFragment extends ConversationFragment {
    private ListView mListView;

    /**
     * Null until onViewCreated finds it, which is why the touch and collapse listeners check for
     * null.
     */
    private DTStoreKeyboard dtStoreKeyboard;

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stopPlay();
        }

        // Playback is stopped first, so a playing voice message ends before the parent handles the
        // voice toggle.
        super.onVoiceInputToggleTouch(v, event);

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.rc_list);
        dtStoreKeyboard = view.findViewById(R.id.chat_msg_input_box);
        view.findViewById(R.id.rc_emoticon_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(v);
                // Any visibility other than GONE, including INVISIBLE, is switched to GONE; only
                // GONE becomes VISIBLE.
                DTStoreKeyboard dtStoreKeyboard = view.findViewById(R.id.chat_msg_input_box);
                if (dtStoreKeyboard.getVisibility() == View.GONE) {
                    dtStoreKeyboard.setVisibility(View.VISIBLE);
                } else {
                    dtStoreKeyboard.setVisibility(View.GONE);
                }
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.rc_list) {
                    if (dtStoreKeyboard != null){
                        dtStoreKeyboard.hideKeyboard();
                    }

                }
                // Returning false leaves the touch to the view's normal handling.
                return false;
            }
        });
        MyRongExtension rongExtension = view.findViewById(R.id.rc_extension);
        // Collapsing MyRongExtension also hides the sticker keyboard.
        rongExtension.setOnCollapseExtensionListener(new MyRongExtension.onCollapseExtensionListener() {
            @Override
            public void onClose() {
                if (dtStoreKeyboard != null)
                    dtStoreKeyboard.hideKeyboard();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onSendToggleClick(View v, String text) {
        super.onSendToggleClick(v, text);
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginBoard) {
        super.onPluginToggleClick(v, pluginBoard);
        // The sticker keyboard is set to GONE after the parent toggles the plugin board, so the
        // two are not shown together.
        dtStoreKeyboard.setVisibility(View.GONE);
    }
}
