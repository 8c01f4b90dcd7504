/*
 * Subclass of the RongIM conversation fragment that adds no behaviour, because onActivityCreated
 * only calls the parent.
 */
package com.dalvonia.im.view.conversation;

import android.os.Bundle;

import io.rong.imkit.fragment.ConversationFragment;

public class BaseConversationFragment extends ConversationFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
