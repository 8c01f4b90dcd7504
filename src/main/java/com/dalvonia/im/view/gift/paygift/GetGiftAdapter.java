/*
 * Binds each gift entry to an item_gift_single row: it loads the entry's picture into the gift
 * ImageView and shows the entry's price in the money view.
 */
package com.dalvonia.im.view.gift.paygift;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.GiftBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class GetGiftAdapter extends BaseQuickAdapter<GiftBean.DataBean, BaseViewHolder> {

  public GetGiftAdapter(List<GiftBean.DataBean> data) {
    super(R.layout.item_gift_single, data);
  }

  @Override protected void convert(BaseViewHolder helper, GiftBean.DataBean item) {
    GlideImageLoader.loadImageView(mContext, item.getPic(),
        (ImageView) helper.getView(R.id.gift));
    // Appending "" makes a String, so the text overload of setText is used whatever type the price
    // has.
    helper.setText(R.id.money, item.getPrice()+"");
  }
}
