/*
 * Adjusts conversation list rows after the parent has bound them. A row that is both gathered and
 * of SYSTEM type gets the R.string.news title and the ic_msg_tchat avatar in place of the
 * defaults. Every other row, GROUP rows included, keeps the parent's binding.
 */
package com.dalvonia.im.view.conversation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvonia.im.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class MyConversationListAdapter extends ConversationListAdapter {

    /**
     * Kept for the string resource lookup in bindView.
     */
    Context mContext;

    public MyConversationListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        super.bindView(v, position, data);

        // Both conditions are needed: a gathered non-system row or an ungathered system row keeps
        // the default title and avatar.
        if (data.getConversationGatherState() && data.getConversationType() == Conversation.ConversationType.SYSTEM) {
            AsyncImageView leftImage = (AsyncImageView) v.findViewById(R.id.rc_left);
            TextView nameView = (TextView) v.findViewById(R.id.rc_conversation_title);
            nameView.setText(mContext.getString(R.string.news));
            leftImage.setAvatar(null, R.drawable.ic_msg_tchat);

        } else if (data.getConversationType() == Conversation.ConversationType.GROUP) {
        }

        return;


    }


}
