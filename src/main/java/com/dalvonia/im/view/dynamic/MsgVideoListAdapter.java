/*
 * Binds DynaicBean rows into the same item_dynamic_msg layout and fields as MsgListAdapter, but
 * passes the content through EncodeUtils.binaryDecode, while the comment text still goes through
 * Base64. VideoLikeFragment uses it for its list.
 */
package com.dalvonia.im.view.dynamic;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.EncodeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.DynaicBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class MsgVideoListAdapter extends BaseQuickAdapter<DynaicBean,BaseViewHolder> {

    public MsgVideoListAdapter(@Nullable List<DynaicBean> data) {
        super(R.layout.item_dynamic_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynaicBean item) {
        // The content is decoded with binaryDecode, unlike the comment text below, and the
        // resulting bytes become a String in the default charset.
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.text,new String(EncodeUtils.binaryDecode(item.getContent())));
        // The comment text is decoded only when it is present and not empty; otherwise it is cleared.
        if (item.getPlcontent() != null && !item.getPlcontent().equals("")){
            helper.setText(R.id.tv_content,new String(EncodeUtils.base64Decode(item.getPlcontent())));
        } else {
            helper.setText(R.id.tv_content,"");
        }
        // Loads the image at getPic into iv_avatar, passing 4 as the corner value.
        GlideImageLoader.loadImageViewRadius(mContext,item.getPic(),4,helper.getView(R.id.iv_avatar));
    }

}
