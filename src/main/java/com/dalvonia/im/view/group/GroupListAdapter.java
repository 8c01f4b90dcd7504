/*
 * Binds each GroupInfoBean to an item_friend row: the group name goes into the name text, and the
 * img view gets an image loaded through GlideImageLoader from the URL that IDUtil builds from the
 * group id.
 */
package com.dalvonia.im.view.group;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.util.IDUtil;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<GroupInfoBean, BaseViewHolder> {


    public GroupListAdapter(List<GroupInfoBean> data) {
        super(R.layout.item_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean item) {
        helper.setText(R.id.name, item.getGroup_name());
        // The id is turned into a String by appending an empty string before it is passed to
        // IDUtil.getGroupImg.
        GlideImageLoader.loadImageView(mContext, IDUtil.getGroupImg(item.getId() + ""), (ImageView) helper.getView(R.id.img));
    }
}
