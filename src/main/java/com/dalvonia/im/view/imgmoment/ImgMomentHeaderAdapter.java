/*
 * Binds each followed person's picture and nickname into one fixed item layout, with the picture
 * given rounded corners of radius 8; it holds no state beyond the list it is given.
 */
package com.dalvonia.im.view.imgmoment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.FocusBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class ImgMomentHeaderAdapter extends BaseQuickAdapter<FocusBean, BaseViewHolder> {
    public ImgMomentHeaderAdapter(List<FocusBean> data) {
        super(R.layout.item_focus_person_img_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusBean item) {
        ImageView imageView = helper.getView(R.id.img);
        GlideImageLoader.loadImageViewRadius(mContext, item.getPic(), 8, imageView);
        helper.setText(R.id.name, item.getNickname());
    }
}
