/*
 * Fills each search-result row for a found chat message: the message text is set at once, while
 * the other party's display name and portrait come from an asynchronous friend-detail request. For
 * each row, convert works out the contact id, tags the row view with it, and then posts the
 * request. The callback writes into the row only if the row still carries that same tag, because a
 * recycled view may have been rebound to another message before the response arrives.
 */
package com.dalvonia.im.view.search;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;

public class SearchMsgAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public SearchMsgAdapter(List<Message> data) {
        super(R.layout.item_search_results, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        HashMap<String, String> params = new HashMap<>();
        // The contact is whichever party is not the current user. If the current user sent the
        // message, the conversation target is used; otherwise the sender is used.
        final String contactId = item.getSenderUserId().equals(MyApp.getInstance().getId()) ?
                item.getTargetId() : item.getSenderUserId();
        params.put("id", contactId);
        // The tag under key R.id.name records which contact this row is currently bound to, and
        // onSuccess checks it below.
        helper.itemView.setTag(R.id.name, contactId);
        NetWork.post(NetConfig.NETROOT + "/severfriend/friend_detail", this, params,  new NetCallBack<ContactBean>() {
            @Override
            public void getCode(int code, ContactBean data) { }

            @Override
            public void onSuccess(Response<ContactBean> response) {
                // The check uses string equality. For example, if a row bound to contact A is
                // rebound to B before A's response returns, the tag reads B and A's data is
                // dropped.
                if (!contactId.equals(helper.itemView.getTag(R.id.name))) {
                    return;
                }
                // The note is preferred and the nickname is used only when the note is null, so an
                // empty note is still shown.
                helper.setText(R.id.name,
                        response.body().getNote() == null ? response.body().getNickname() : response.body().getNote());
                GlideImageLoader.loadImageViewRadiusWithError(mContext, response.body().getPic(),
                        4, (ImageView) helper.getView(R.id.img), R.drawable.rc_default_portrait);
            }
        });
        // Each item must carry TextMessage content for this cast to succeed.
        helper.setText(R.id.text, ((TextMessage) item.getContent()).getContent());
    }
}
