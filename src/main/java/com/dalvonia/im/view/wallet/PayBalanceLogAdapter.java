/*
 * Binds one top-up record to the item_bug_log row. The numeric state becomes a label and a colour,
 * and the price appears enlarged in red after a caption. The time, content and proof image are
 * filled in from the same PayLogBean.
 */
package com.dalvonia.im.view.wallet;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.PayLogBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class PayBalanceLogAdapter extends BaseQuickAdapter<PayLogBean,BaseViewHolder> {
    public PayBalanceLogAdapter(List<PayLogBean> data) {
        super(R.layout.item_bug_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayLogBean item) {
        // Any state other than 0, 1 or -1 keeps these defaults: an empty label in text_color.
        // Example: state 1 gives "已完成" in green_light, while state 5 gives an empty label.
        String status = "";
        int color = R.color.text_color;
        switch (item.getState()){
            case 0://申请中
                status = "处理中";
                break;
            case 1://成功
                status = "已完成";
                color = R.color.green_light;
                break;
            case -1://失败
                status = "不通过";
                color = R.color.red_dark;
                break;
        }

        // Concatenating with "" turns the price into text. The size of 22sp and the red_dark
        // colour apply only to that price span, not to the caption before it.
        SpannableStringBuilder spn = new SpanUtils()
                .append("申请金额").append(""+item.getPrice()).setFontSize(22,true).setForegroundColor(mContext.getResources().getColor(R.color.red_dark))
                .create();
        // color holds a resource id, so it is resolved through getColor before being passed to
        // setTextColor.
        helper.setText(R.id.status,status).setTextColor(R.id.status,mContext.getResources().getColor(color)).setText(R.id.money,spn).setText(R.id.time,item.getTime()).setText(R.id.content,item.getContent());


        GlideImageLoader.loadImageView(mContext,item.getProof(),(ImageView) helper.getView(R.id.img));
    }
}
