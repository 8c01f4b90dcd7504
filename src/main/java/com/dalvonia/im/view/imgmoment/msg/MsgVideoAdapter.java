/*
 * Binds each comment to item_msg_video: it decodes the Base64 text, swaps the current user's name
 * for the localized "me" string, and loads the avatar with rounded corners. A reply, meaning any
 * row whose to_id is not "-1", renders as coloured "sender 回复 target" followed by ":" and the
 * text. A plain comment shows only the text.
 */
package com.dalvonia.im.view.imgmoment.msg;

import android.text.SpannableStringBuilder;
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

    public MsgVideoAdapter(List<VideoMsgBean> list) {
        super(R.layout.item_msg_video, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoMsgBean item) {
        // Reverses the sender's encoding, decoding with the platform default charset to match
        // getBytes() on the sending side.
        String s = new String(EncodeUtils.base64Decode(item.getContent()));
        String me = item.getUser_id().equals(MyApp.getInstance().getId()) ? mContext.getString(R.string.me) : item.getNickname();
        // "-1" is the plain-comment value the dialog sends as to_id.
        if (!item.getTo_id().equals("-1")) {
            String me1 = item.getTo_id().equals(MyApp.getInstance().getId()) ? mContext.getString(R.string.me) : item.getNames();
            SpannableStringBuilder build = new SpanUtils()
                    .append(me).setForegroundColor(mContext.getResources().getColor(R.color.colorAccent))
                    .append("回复")
                    .append(me1).setForegroundColor(mContext.getResources().getColor(R.color.colorAccent))
                    .append(":" + s)
                    .create();

            // The name view always shows the raw nickname, even when the content line says "me".
            helper.setText(com.valnezo.store.R.id.content, build)
                    .setText(R.id.name, item.getNickname());
        } else {
            helper.setText(com.valnezo.store.R.id.content, s)
                    .setText(R.id.name, item.getNickname());
        }

        // Registers the avatar for child clicks, which the dialog turns into opening that user's
        // video list.
        helper.addOnClickListener(R.id.header);

        int error = R.drawable.rc_default_portrait;
        // Corner radius 4. rc_default_portrait is shown when the image fails to load.
        GlideImageLoader.loadImageViewRadiusWithError(mContext, item.getPic(), 4, (ImageView) helper.getView(R.id.header), error);


    }


}
