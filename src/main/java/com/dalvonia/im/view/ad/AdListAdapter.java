/*
 * Binds each AdBean to an item_ad_list cell. Ads whose status is true show their amount after a
 * currency label and their first image. Any other ad gets a blank cell with an add button, whose
 * taps go to the activity's child-click listener.
 */
package com.dalvonia.im.view.ad;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.EncodeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.AdBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class AdListAdapter extends BaseQuickAdapter<AdBean,BaseViewHolder> {
    public AdListAdapter(List<AdBean> data) {
        super(R.layout.item_ad_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AdBean item) {
        // Cells are recycled, so the false branch clears the text and image left by a previous ad.
        if (item.isStatus()) {
            baseViewHolder.setText(R.id.company_name, mContext.getString(R.string.money) + item.getAmount());
            // Only the first image is shown, so an ad with a true status must have a non-empty
            // image list here.
            String bs64String = item.getImgs().get(0);
            GlideImageLoader.loadImageView(mContext,new String(EncodeUtils.base64Decode(bs64String)),baseViewHolder.getView(R.id.img));
        } else {
            baseViewHolder.setText(R.id.company_name, "");
            ((ImageView) baseViewHolder.getView(R.id.img)).setImageDrawable(null);
        }
        // Registering R.id.add sends its taps to the child-click listener instead of the
        // item-click listener.
        baseViewHolder.addOnClickListener(R.id.add);
        ((ImageView)baseViewHolder.getView(R.id.add)).setVisibility(item.isStatus() ? View.GONE : View.VISIBLE);

    }

}
