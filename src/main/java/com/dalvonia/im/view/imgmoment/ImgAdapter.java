package com.dalvonia.im.view.imgmoment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

/** Square cells of a picture grid, one per image URL or file path. */
public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImgAdapter(List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideImageLoader.loadImageView01(mContext, item, (ImageView) helper.getView(R.id.img));
    }
}
