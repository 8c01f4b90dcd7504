/*
 * Binds each friend request to a row with a name, an avatar and an ok button whose label and
 * enabled state follow the request status.
 */
package com.dalvonia.im.view.friend;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.PersonBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class NewFriendAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> {

    public NewFriendAdapter(@Nullable List<PersonBean> data) {
        super(R.layout.item_new_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBean item) {
        // Status "1" shows accepted with the button disabled, and "0" shows agree with it enabled.
        // Any other status shows agree but disabled.
        helper.setText(R.id.name,item.getNickname())
                .setText(R.id.ok,item.getStatus().equals("1")?R.string.accepted:R.string.agree)
                .setEnabled(R.id.ok,item.getStatus().equals("0"));

        // The avatar is drawn with corner radius 4, falling back to the default portrait on error.
        GlideImageLoader.loadImageViewRadiusWithError(mContext,item.getPic(),4,(ImageView) helper.getView(R.id.img),R.drawable.rc_default_portrait);
        // Registers the button so its clicks reach the activity's child click listener.
        helper.addOnClickListener(R.id.ok);
    }
}
