/*
 * Binds each AllGirlBean into an item_all_girl row: the user's picture with a corner radius of 1
 * in the pic view, the works value, the nickname and the hot value.
 */
package com.dalvonia.im.view.gift;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.AllGirlBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class AllGirlAdapter extends BaseQuickAdapter<AllGirlBean, BaseViewHolder> {

    public AllGirlAdapter(List<AllGirlBean> data) {
        super(R.layout.item_all_girl, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGirlBean item) {
        GlideImageLoader.loadImageViewRadius(mContext,item.getUser().getPic(),1,(ImageView)helper.getView(R.id.pic));
        // The numbers are concatenated onto an empty string so that they reach setText as text.
        helper.setText(R.id.name,""+item.getWorks())
        .setText(R.id.title,item.getUser().getNickname()).setText(R.id.hot,""+item.getHot());
    }
}
