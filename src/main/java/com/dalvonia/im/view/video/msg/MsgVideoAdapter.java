/*
 * Binds one video comment per row: it decodes the Base64 content, shows "me" in place of names
 * that match the current user, and formats replies as a colored "name reply name:content" span.
 * Plain comments show only the decoded text. The avatar is registered as a clickable child so the
 * owning fragment can react to taps on it.
 */
package com.dalvonia.im.view.video.msg;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.VideoMsgBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class MsgVideoAdapter extends BaseQuickAdapter<VideoMsgBean, BaseViewHolder> {
    public MsgVideoAdapter(@Nullable List<VideoMsgBean> data) {
        super(R.layout.item_msg_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoMsgBean item) {
        // Content is stored Base64-encoded, the form MsgListDialogFragment sends it in, so it is
        // decoded before display.
        String content = new String(EncodeUtils.base64Decode(item.getContent()));
        // The author shows as the "me" string when their id equals the logged-in user's id.
        String name = item.getUser_id().equals(MyApp.getInstance().getId()) ? mContext.getString(R.string.me) : item.getNickname();
        // A to_id of "-1" marks a plain comment; any other value is the id of the user being
        // replied to.
        if (!item.getTo_id().equals("-1")) {
            // The reply target's name comes from getNames, or is "me" when the target is the
            // current user.
            String re_name = item.getTo_id().equals(MyApp.getInstance().getId()) ? mContext.getString(R.string.me) : item.getNames();
            helper.setText(com.valnezo.store.R.id.content, new SpanUtils()
                    .append(name)
                    .setForegroundColor(mContext.getResources().getColor(R.color.colorAccent))
                    .append(mContext.getString(R.string.re_msg))
                    .append(re_name)
                    .setForegroundColor(mContext.getResources().getColor(R.color.colorAccent))
                    .append(":" + content)
                    .create()
            )
                    .setText(R.id.name, item.getNickname());
        } else {
            helper.setText(com.valnezo.store.R.id.content, content)
                    .setText(R.id.name, item.getNickname());
        }
        // Routes avatar taps to the adapter's child-click listener instead of the row click.
        helper.addOnClickListener(R.id.header);


        // Loads the avatar with 4-unit rounded corners and falls back to the default portrait if
        // loading fails.
        GlideImageLoader.loadImageViewRadiusWithError(mContext, item.getPic(), 4, (ImageView)helper.getView(R.id.header), R.drawable.rc_default_portrait);
    }
}
