/*
 * Renders one gift record per row: gift image and name, price, time, and the other user's avatar
 * and nickname. The price color depends on the type set by GiftSendLogActivity.
 */
package com.dalvonia.im.view.wallet;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.GiftSendLogBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class GiftSendLogAdapter extends BaseQuickAdapter<GiftSendLogBean,BaseViewHolder> {
    /**
     * Defaults to an empty string, which matches neither type and so gives the red price color.
     */
    private String type = "";
    public GiftSendLogAdapter(@Nullable List<GiftSendLogBean> data) {
        super(R.layout.item_gift_send_log, data);
    }

    public void setType(String type){
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftSendLogBean item) {
        // Both images use 4-unit rounded corners: the gift picture and the other user's avatar.
        GlideImageLoader.loadImageViewRadius(mContext,item.getGift().getPic(),4,(ImageView)holder.getView(R.id.img));
        GlideImageLoader.loadImageViewRadius(mContext,item.getUser().getPic(),4,(ImageView)holder.getView(R.id.pic));
        // Sent gifts ("give") show the price in green; any other type, including received, shows
        // it in red.
        int money_color =type.equals(GiftSendLogViewModel.GIVETYPE)?R.color.green_light:R.color.red_btn_bg_color;
        // The price is turned into text by prefixing an empty string.
        holder.setText(R.id.gift_name,item.getGift().getName())
        .setText(R.id.price,""+item.getGift().getPrice())
        .setText(R.id.time,item.getTime())
        .setTextColor(R.id.price,mContext.getResources().getColor(money_color))
        .setText(R.id.name,item.getUser().getNickname());
    }
}
