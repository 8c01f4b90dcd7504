// Stand-in for RongCloud's io.rong.imkit.widget.provider.MessageItemLongClickAction: one entry of a message's long-press menu.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

public class MessageItemLongClickAction {
    private final String mTitle;
    private final Filter mFilter;
    private final MessageItemLongClickListener mListener;

    private MessageItemLongClickAction(Builder builder) {
        mTitle = builder.mTitle;
        mFilter = builder.mFilter;
        mListener = builder.mListener;
    }

    public String getTitle() {
        return mTitle;
    }

    /** Whether the menu of this message shows the action. */
    public boolean isShown(UIMessage message) {
        return mFilter == null || mFilter.filter(message);
    }

    public boolean onClick(Context context, UIMessage message) {
        return mListener != null && mListener.onMessageItemLongClick(context, message);
    }

    public interface Filter {
        boolean filter(UIMessage message);
    }

    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    public static class Builder {
        private String mTitle;
        private Filter mFilter;
        private MessageItemLongClickListener mListener;

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder showFilter(Filter filter) {
            mFilter = filter;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            mListener = listener;
            return this;
        }

        public MessageItemLongClickAction build() {
            return new MessageItemLongClickAction(this);
        }
    }
}
