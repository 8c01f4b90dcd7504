/*
 * Binds each string of the photo grid to an image cell with rounded corners and a delete button.
 * The placeholder item AddPhotoFragment.addTemp shares the same cell but has its delete button
 * hidden, and delete clicks go to the adapter's child-click listener.
 */
package com.dalvonia.im.view.other;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class AddPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public AddPhotoAdapter(@Nullable List<String> data) {
        super(R.layout.item_add_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideImageLoader.loadImageViewRadiusWithError(mContext,item,4,(ImageView) helper.getView(R.id.img),R.drawable.ic_add_photo);
        helper.addOnClickListener(R.id.del);
        // Both branches set visibility because a recycled cell keeps whatever state its last item
        // left.
        if(AddPhotoFragment.addTemp.equals(item)){
            helper.setVisible(R.id.del,false);
        }else {
            helper.setVisible(R.id.del,true);
        }

    }
}
