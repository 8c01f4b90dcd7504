/*
 * Binds moments into the same item layout as the feed's regular rows, with a single view type and
 * no video handling. Focus and more are always hidden, and delete shows only when the adapter was
 * built with isMine true. Images sit in a three-column grid, and tapping one opens the image list
 * with just the decoded addresses, without asking for a result.
 */
package com.dalvonia.im.view.imgmoment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyImgMomentAdapter extends BaseQuickAdapter<MomentBean, BaseViewHolder> {
    /**
     * Fixed at construction, it decides delete visibility for every row.
     */
    private final boolean mIsMine;

    public MyImgMomentAdapter(List<MomentBean> data, boolean isMine) {
        super(R.layout.item_img_moments, data);
        this.mIsMine = isMine;
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentBean item) {
        helper.setVisible(R.id.del, mIsMine);
        helper.setText(R.id.name, item.getNote() == null ? item.getNickname() : item.getNote())
                .setText(R.id.time, item.getTime())
                .setText(R.id.like, mContext.getString(R.string.good) + " " + item.getZang())
                .setText(R.id.comment, mContext.getString(R.string.comment) + " " + item.getComment())
                .setVisible(R.id.focus, false)
                .setVisible(R.id.more, false)
                .addOnClickListener(R.id.like)
                .addOnClickListener(R.id.forward)
                .addOnClickListener(R.id.del)
                .addOnClickListener(R.id.comment);
        TextView like = helper.getView(R.id.like);
        // The like icon is ic_good01 when the moment is not liked and ic_good02 when it is.
        if (!item.isZangstatus()) {
            like.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_good01), null, null, null);
        } else {
            like.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_good02), null, null, null);
        }

        // Content is Base64-decoded; a failure is only logged, and the rest of the row is still
        // bound.
        try {
            helper.setText(com.valnezo.store.R.id.content, new String(EncodeUtils.base64Decode(item.getContent())));
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
        RecyclerView mList = helper.getView(com.dalvonia.leiel_android_core.R.id.list);
        // Each non-empty image entry is Base64-decoded and cut at the first '&'; when none remain,
        // the grid is hidden.
        List<String> strings = new ArrayList<>();
        if (item.getImg() != null) {
            for (String img : item.getImg()) {
                if (!img.equals("")) {
                    strings.add(new String(EncodeUtils.base64Decode(img)).split("&")[0]);
                }
            }
        }
        if (strings.size() > 0) {
            // The grid always has three columns, whatever the image count.
            mList.setLayoutManager(new GridLayoutManager(mContext, 3));
            mList.setNestedScrollingEnabled(false);
            ImgAdapter mAdapter = new ImgAdapter(strings);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the address list is passed, and the activity is started plainly, not
                    // for a result.
                    Intent intent = new Intent(mContext, ImgListActivity.class);
                    intent.putExtra("list", (Serializable) strings);
                    ActivityUtils.startActivity(intent);
                }
            });
            mList.setAdapter(mAdapter);
            mList.setVisibility(View.VISIBLE);
        } else {
            mList.setVisibility(View.GONE);
        }
        // The picture loads into img with a corner radius of 4.
        GlideImageLoader.loadImageViewRadius(mContext, item.getPic(), 4, helper.getView(R.id.img));

    }
}
