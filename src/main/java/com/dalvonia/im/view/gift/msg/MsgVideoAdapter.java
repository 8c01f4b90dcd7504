/*
 * Binds one comment per row of a quick adapter. The base64 content is decoded into text, and the
 * author or target shows as the "me" string when it matches the current user id. A to_id other
 * than "-1" gives a reply line with both names colored. The avatar is registered as a clickable
 * child and loaded with rounded corners and a fallback portrait.
 */
package com.dalvonia.im.view.gift.msg;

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


    public MsgVideoAdapter(List<VideoMsgBean> data) {
        super(R.layout.item_msg_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoMsgBean item) {
        // Reverses the base64 encoding done when sending, using the default charset.
        String msg = new String(EncodeUtils.base64Decode(item.getContent()));
        String name = item.getUser_id().equals(MyApp.getInstance().getId()) ? mContext.getString(R.string.me) : item.getNickname();
        // "-1" marks a plain comment; any other to_id renders as name, reply word, target name,
        // colon, text.
        if (!item.getTo_id().equals("-1")) {
            String to_name = item.getTo_id().equals(MyApp.getInstance().getId()) ? mContext.getString(R.string.me) : item.getNames();
            CharSequence content = new SpanUtils()
                    .append(name).setForegroundColor(mContext.getResources().getColor(R.color.colorAccent)).append("回复")
                    .append(to_name).setForegroundColor(mContext.getResources().getColor(R.color.colorAccent)).append(":" + msg)
                    .create();
            // The content id comes from another package's resources, while name uses this app's R.
            helper.setText(com.valnezo.store.R.id.content, content).setText(R.id.name,item.getNickname());
        } else {
            helper.setText(com.valnezo.store.R.id.content, msg).setText(R.id.name,item.getNickname());
        }
        // Registering the header is what makes the dialog's child-click listener fire for the
        // avatar.
        helper.addOnClickListener(R.id.header);
        GlideImageLoader.loadImageViewRadiusWithError(mContext,item.getPic(),4,(ImageView) helper.getView(R.id.header),R.drawable.rc_default_portrait);
    }
}
