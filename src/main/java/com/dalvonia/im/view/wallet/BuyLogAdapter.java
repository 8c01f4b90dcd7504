/*
 * Renders one wallet transaction per row: title, time, a signed amount colored by direction, and
 * an image. The sign and the color both come from the item's type.
 */
package com.dalvonia.im.view.wallet;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.BuyLogBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class BuyLogAdapter extends BaseQuickAdapter<BuyLogBean,BaseViewHolder> {
    public BuyLogAdapter(@Nullable List<BuyLogBean> data) {
        super(R.layout.item_buy_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyLogBean item) {
        // A type of 0 or more counts as incoming and gets the red color with a "+"; a negative
        // type gets green with a "-"; for example, type -1 with figure 5 shows "-5" in green.
        int money_color =item.getType()>=0?R.color.red_btn_bg_color:R.color.green_light;
        helper.setText(R.id.name,item.getTitle())
                .setText(R.id.time,item.getTime())
                .setText(R.id.pay_money,(item.getType()>=0?"+":"-")+item.getFigure())
                .setTextColor(R.id.pay_money,mContext.getResources().getColor(money_color));
        // Loads the row image with no rounding or error placeholder.
        GlideImageLoader.loadImageView(mContext,item.getPic(),(ImageView)helper.getView(R.id.img));
    }
}
