/*
 * Shows each ContactBean's picture as a small image with corner radius 4, falling back to the
 * default portrait when loading fails.
 */
package com.dalvonia.im.view.imgmoment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class SmallHeaderAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    /**
     * WhoCanSeeActivity passes null here and fills the rows later through setNewData.
     */
    public SmallHeaderAdapter(List<ContactBean> data) {
        super(R.layout.item_small_header, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        GlideImageLoader.loadImageViewRadiusWithError(mContext, item.getPic(), 4, (ImageView) helper.getView(R.id.img), R.drawable.rc_default_portrait);
    }
}
