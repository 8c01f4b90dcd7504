/*
 * Binds a list of image path strings to rows of item_img_list, loading each string into the row's
 * img view through GlideImageLoader.
 */
package com.dalvonia.im.view.imgmoment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class ImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImgListAdapter(List<String> list) {
        super(R.layout.item_img_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Each item string is passed unchanged as the image source for that row.
        GlideImageLoader.loadImageView01(mContext, item, (ImageView) helper.getView(R.id.img));
    }
}
