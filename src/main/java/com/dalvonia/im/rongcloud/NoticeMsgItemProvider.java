package com.dalvonia.im.rongcloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvonia.im.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

/**
 * Draws a message as a small grey line (item_notice_msg) that shows its summary text. Subclasses
 * carry the @ProviderTag and say the text in getContentSummary.
 */
public abstract class NoticeMsgItemProvider<T extends MessageContent> extends IContainerItemProvider.MessageProvider<T> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.item_notice_msg, null);
    }

    @Override
    public void bindView(View view, int i, T content, UIMessage uiMessage) {
        ((TextView) view.findViewById(R.id.text)).setText(getContentSummary(content));
    }

    @Override
    public void onItemClick(View view, int i, T content, UIMessage uiMessage) {
    }

    /**
     * The message's content, or fallback when it has none.
     */
    static String textOr(String content, String fallback) {
        return content == null || content.isEmpty() ? fallback : content;
    }
}
