/*
 * Binds a grid of video items, each with a rounded cover image, a like count and a checkbox for
 * marking the item for deletion. The checkbox is shown only in manager mode, which setManager
 * switches. Its state is stored in each item's del flag, so it survives view recycling. When the
 * mine flag is set, each cell also shows the item's review status text.
 */
package com.dalvonia.im.view.video;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class UserVideoAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    private final boolean mMine;
    private boolean isManager = false;

    public UserVideoAdapter(List<VideoListBean> data, boolean mine) {
        super(R.layout.item_video_grid, data);
        mMine = mine;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoListBean item) {
        // The cover URL comes from the item's nested video metadata, drawn with a corner radius of
        // 4 and rc_default_portrait on error.
        GlideImageLoader.loadImageViewRadiusWithError(mContext, item.getAlyuncount().getVideoMeta().getCoverURL(), 4, ((ImageView) helper.getView(R.id.img)),R.drawable.rc_default_portrait);
        helper.setText(R.id.like_num, item.getZang() + "");
        // The old listener is removed before setChecked; otherwise restoring a recycled view's
        // state would write into the previous item's del flag.
        helper.setOnCheckedChangeListener(R.id.checkBox, null);
        helper.setChecked(R.id.checkBox,item.isDel());
        helper.setVisible(R.id.checkBox,isManager);
        helper.setOnCheckedChangeListener(R.id.checkBox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setDel(isChecked);
            }
        });
        if (mMine) {
            helper.setText(R.id.status, getStatus(item.getStatus())).setVisible(R.id.status, true);
        }
    }


    /**
     * Maps status 0, 1 and 2 to their strings; any other value gives empty text.
     */
    private String getStatus(int status) {
        switch (status) {
            case 1:
                return mContext.getString(R.string.trial);
            case 0:
                return mContext.getString(R.string.review);
            case 2:
                return mContext.getString(R.string.audit_failure);
        }
        return "";

    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
        // Rebinds every row so each checkbox's visibility follows the new mode.
        notifyDataSetChanged();
    }
}
