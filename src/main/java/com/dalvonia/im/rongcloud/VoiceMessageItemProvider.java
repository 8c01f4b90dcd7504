/*
 * Renders the library's VoiceMessage as a text bubble showing its duration in seconds with a
 * direction arrow, and plays it on tap through the shared AudioPlayManager singleton. Playback
 * uses the Context given at construction, not the tapped view's. onItemClick decides between stop
 * and play by checking whether anything is playing.
 */
package com.dalvonia.im.rongcloud;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvonia.im.R;
import com.dalvonia.im.other.AudioPlayManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

/**
 * Replaces the SDK's voice template so playback goes through AudioPlayManager, which the chat
 * screens stop on pause and which follows the earpiece setting (AppManager.getTingTong).
 */
@ProviderTag(messageContent = VoiceMessage.class)
public class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    /**
     * Context supplied by whoever registers this provider; it is used only to start playback.
     */
    private Context mContext;

    public VoiceMessageItemProvider(Context context) {
        mContext = context;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.item_voice_msg, null);
    }

    @Override
    public void bindView(View view, int i, VoiceMessage voiceMessage, UIMessage uiMessage) {
        // The layout root is the TextView itself, so it is cast directly.
        TextView textView = (TextView) view;
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            textView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            // A 5-second sent clip shows 5" followed by a left-pointing triangle; received clips
            // put a right-pointing triangle first.
            textView.setText(voiceMessage.getDuration() + "\" \u25C0");
        } else {
            textView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            textView.setText("\u25B6 " + voiceMessage.getDuration() + "\"");
        }
    }

    @Override
    public Spannable getContentSummary(VoiceMessage voiceMessage) {
        return new SpannableString("[ Voice ] " + voiceMessage.getDuration() + "\"");
    }

    /**
     * A tap while a clip plays stops it; otherwise this clip starts.
     */
    @Override
    public void onItemClick(View view, int i, VoiceMessage voiceMessage, UIMessage uiMessage) {
        // The check is global: tapping any voice row while another clip plays stops that clip
        // instead of switching to this one.
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stopPlay();
        } else {
            AudioPlayManager.getInstance().startPlay(mContext, voiceMessage.getUri());
        }
    }
}
