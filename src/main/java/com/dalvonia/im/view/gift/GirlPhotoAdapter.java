/*
 * Binds album photos into grid cells, each with a check box that records whether the photo is
 * marked for deletion. The check box is shown only in manage mode, and switching that mode redraws
 * every row. The checked state lives on each item through setDel and isDel, so it survives
 * recycling and can later be collected from getData().
 */
package com.dalvonia.im.view.gift;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.GirlInfoBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class GirlPhotoAdapter extends BaseQuickAdapter<GirlInfoBean.ImgsBean, BaseViewHolder> {

    private boolean isManager = false;
    private final boolean mMine;

    public GirlPhotoAdapter(List<GirlInfoBean.ImgsBean> datas, boolean mMine) {
        super(R.layout.item_video_grid,datas);
        this.mMine = mMine;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GirlInfoBean.ImgsBean item) {
        GlideImageLoader.loadImageViewRadiusWithError(mContext, item.getPic(), 4, (ImageView) helper.getView(R.id.img), R.drawable.rc_default_portrait);
        // Clears the listener left by the previous binding before setting the check state.
        // Otherwise setChecked would fire it and write this row's state onto the item the holder
        // showed before.
        helper.setOnCheckedChangeListener(R.id.checkBox, null);
        helper.setChecked(R.id.checkBox,item.isDel());
        helper.setVisible(R.id.checkBox,isManager);
        helper.setOnCheckedChangeListener(R.id.checkBox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.setDel(b);
            }
        });
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
        // Visibility is set in convert, so all rows are rebound to show or hide their check boxes.
        notifyDataSetChanged();
    }
}
