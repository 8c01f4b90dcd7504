/*
 * Binds saved items to one of three row layouts chosen from each item's type. The delegate turns
 * the item's type, through DataSwitchUtils, into 0, 1 or 2, which map to the voice, text and image
 * layouts. convert fills the name and time on every row, then the part that depends on the type.
 */
package com.dalvonia.im.view.collection;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dalvonia.im.R;
import com.dalvonia.im.model.CollectionListBean;
import com.dalvonia.im.util.DataSwitchUtils;
import com.dalvonia.im.util.ImgUtil;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

/**
 * 收藏列表adapter
 */

public class CollectionListAdapter extends BaseQuickAdapter<CollectionListBean, BaseViewHolder> {

    public CollectionListAdapter(List<CollectionListBean> data) {
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<CollectionListBean>() {
            @Override
            protected int getItemType(CollectionListBean entity) {
                // Every value returned here must be registered below; CollectionListActivity's
                // forward action relies on the same numbers.
                return DataSwitchUtils.getData(entity.getType());
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_collection_voice)
                .registerItemType(1, R.layout.item_collection_text)
                .registerItemType(2, R.layout.item_collection_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionListBean item) {
        helper.setText(R.id.name, item.getNickname())
                .setText(R.id.time, item.getAddtime());

        // Type 0 rows show only name and time, type 1 rows show the content as text, and type 2
        // rows decode the content from Base64 into a bitmap and show it with a corner radius of 4.
        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                helper.setText(R.id.text, item.getContent());
                break;
            case 2:
                Bitmap bitmap = ImgUtil.base64ToBitmap(item.getContent());
                GlideImageLoader.loadImageViewRadius(mContext, bitmap, 4, (ImageView) helper.getView(R.id.img));
                break;
        }
    }
}
