/*
 * Conversation list whose shouldFilterConversation returns true only for private chats that
 * AppManager marks as dismissed, and false for all others. This is the reverse of
 * DismissConversationListFragment. It keeps the adapter it creates so that DataChange can refresh
 * the rows.
 */
package com.dalvonia.im.view.conversation;

import android.content.Context;

import com.dalvonia.im.other.AppManager;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class MyConversationListFragment extends ConversationListFragment {
    private MyConversationListAdapter mMyConversationListAdapter;

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // Stored so that DataChange can reach the same adapter instance the list uses.
        mMyConversationListAdapter = new MyConversationListAdapter(context);
        return mMyConversationListAdapter;
    }

    @Override
    public boolean shouldFilterConversation(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.PRIVATE) {
            if (!AppManager.getDismissChat(targetId)) return false;
            else return true;
        }
        return false;
    }


    /**
     * Does nothing until onResolveAdapter has created the adapter; after that it makes the list
     * rebind its rows.
     */
    public void DataChange() {
        if (mMyConversationListAdapter != null) {
            mMyConversationListAdapter.notifyDataSetChanged();
        }
    }
}
