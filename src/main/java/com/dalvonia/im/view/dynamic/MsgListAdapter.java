/*
 * Binds each DynaicBean to an item_dynamic_msg row: nickname, Base64-decoded content,
 * Base64-decoded comment text when present, and an avatar loaded with a corner value of 4.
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

public class MsgListAdapter extends BaseQuickAdapter<DynaicBean,BaseViewHolder> {

    public MsgListAdapter(@Nullable List<DynaicBean> data) {
        super(R.layout.item_dynamic_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynaicBean item) {
        // The decoded bytes become a String in the platform default charset.
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.text,new String(EncodeUtils.base64Decode(item.getContent())));
        // A null or empty comment clears tv_content.
        if (item.getPlcontent() != null && !item.getPlcontent().equals("")){
            helper.setText(R.id.tv_content,new String(EncodeUtils.base64Decode(item.getPlcontent())));
        } else {
            helper.setText(R.id.tv_content,"");
        }
        // Loads the image at getPic into iv_avatar, passing 4 as the corner value.
        GlideImageLoader.loadImageViewRadius(mContext,item.getPic(),4,helper.getView(R.id.iv_avatar));
    }

}
