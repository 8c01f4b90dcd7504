/*
 * Renders the library's TextMessage in an AutoLinkTextView. The text size is read from AppManager
 * on every bind, so a size change reaches each row as it is rebound. The inflated root is itself
 * the text view, so no ViewHolder is needed.
 */
package com.dalvonia.im.rongcloud;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvonia.im.R;
import com.dalvonia.im.other.AppManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Replaces the SDK's text template so chat text uses the font size chosen in FontSizeActivity.
 */
@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.item_text_msg, null);
    }

    @Override
    public void bindView(View view, int i, TextMessage textMessage, UIMessage uiMessage) {
        // The cast relies on item_text_msg having an AutoLinkTextView as its root element.
        AutoLinkTextView textView = (AutoLinkTextView) view;
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            textView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            textView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        // setTextSize(float) takes scaled-pixel units, so the stored value is treated as sp.
        textView.setTextSize(AppManager.getFONTSIZE());
        textView.setText(textMessage.getContent());
    }

    @Override
    public Spannable getContentSummary(TextMessage textMessage) {
        // A null body yields an empty summary instead of an exception from SpannableString.
        return new SpannableString(textMessage.getContent() == null ? "" : textMessage.getContent());
    }

    @Override
    public void onItemClick(View view, int i, TextMessage textMessage, UIMessage uiMessage) {
    }
}
