/*
 * Fills rows for conversation-level search results, using the same row layout as message search.
 * Each row shows the other party's name and portrait from a friend-detail request, plus a line
 * giving how many messages matched. convert tags the row with the result object itself, posts the
 * request, and sets the count text right away. The asynchronous callback fills name and image only
 * while the row is still bound to that same object.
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

import io.rong.imlib.model.SearchConversationResult;

import java.util.HashMap;
import java.util.List;

public class SearchResultsAdapter extends BaseQuickAdapter<SearchConversationResult, BaseViewHolder> {

    public SearchResultsAdapter(List<SearchConversationResult> data) {
        super(R.layout.item_search_results, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchConversationResult item) {
        // The tag holds the result object itself, so the later check compares object references
        // rather than ids.
        helper.itemView.setTag(R.id.name, item);
        HashMap<String, String> params = new HashMap<>();
        // The counterpart id is the conversation's target id when the current user is the sender,
        // and the sender id otherwise.
        params.put("id", item.getConversation().getSenderUserId().equals(MyApp.getInstance().getId()) ?
                item.getConversation().getTargetId() : item.getConversation().getSenderUserId());
        NetWork.post(NetConfig.NETROOT + "/severfriend/friend_detail", this, params,  new NetCallBack<ContactBean>() {
            @Override
            public void getCode(int code, ContactBean data) {

            }

            @Override
            public void onSuccess(Response<ContactBean> response) {
                // This is a reference comparison. A rebound row holds a different result object
                // even when it refers to the same contact, so this older response is discarded and
                // the row's newer request fills it instead.
                if (helper.itemView.getTag(R.id.name) != item) {
                    return;
                }
                helper.setText(R.id.name,
                        response.body().getNote() == null ? response.body().getNickname() : response.body().getNote());
                GlideImageLoader.loadImageViewRadiusWithError(mContext, response.body().getPic(),
                        4, (ImageView) helper.getView(R.id.img), R.drawable.rc_default_portrait);
            }
        });
        // The match count is joined directly to a localized suffix. For example, a count of 3
        // gives "3" followed by the suffix text.
        helper.setText(R.id.text, item.getMatchCount() + mContext.getString(R.string.search_chat_num));
    }
}
