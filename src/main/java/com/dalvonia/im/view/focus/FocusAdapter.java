/*
 * Binds each FocusBean to an R.layout.item_focus row, showing its picture, its nickname and a
 * button whose label and selected state come from the status string. The button is registered as a
 * child click target, so the hosting activity decides what a tap on it does.
 */
package com.dalvonia.im.view.focus;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.FocusBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class FocusAdapter extends BaseQuickAdapter<FocusBean, BaseViewHolder> {
    public FocusAdapter(@Nullable List<FocusBean> data) {
        super(R.layout.item_focus,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FocusBean item) {
        GlideImageLoader.loadImageViewRadius(mContext, item.getPic(), 4, (ImageView) helper.getView(R.id.img));
        helper.setText(R.id.name, item.getNickname()).addOnClickListener(R.id.focus);
        TextView focus = helper.getView(R.id.focus);
        // Only "0" selects the button. "1" gives R.string.together_foucs, and "2" or any other
        // value falls through to R.string.add_foucs. getStatus() must not be null, since equals is
        // called on it.
        focus.setSelected(item.getStatus().equals("0"));
        if (item.getStatus().equals("0")) {
            focus.setText(mContext.getString(R.string.cancel_foucs));
        } else if (item.getStatus().equals("1")) {
            focus.setText(mContext.getString(R.string.together_foucs));
        } else {
            focus.setText(mContext.getString(R.string.add_foucs));
        }
    }
}
