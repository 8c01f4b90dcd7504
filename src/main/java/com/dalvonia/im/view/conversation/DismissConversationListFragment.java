/*
 * Conversation list that returns false from shouldFilterConversation only for private chats that
 * AppManager.getDismissChat reports as true. It returns true for every other conversation. This is
 * the reverse of MyConversationListFragment for private chats, and rows are bound through
 * MyConversationListAdapter.
 */
package com.dalvonia.im.view.conversation;

import android.content.Context;

import com.dalvonia.im.other.AppManager;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class DismissConversationListFragment extends ConversationListFragment {

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        MyConversationListAdapter adapter = new MyConversationListAdapter(context);
        return adapter;
    }

    @Override
    public boolean shouldFilterConversation(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.PRIVATE) {
            if (AppManager.getDismissChat(targetId)) return false;
            else return true;
        }
        // Group, system and all other non-private types always get true here.
        return true;
    }
}
