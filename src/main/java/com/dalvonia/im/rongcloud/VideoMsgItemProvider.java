/*
 * Shows video messages as a cover image and opens a player on tap. bindView loads the cover
 * straight from the message when its address is known. Otherwise it requests play auth for the
 * video id held in the content, loads the returned cover if the row still shows that message, and
 * stores the address on the message so later binds can skip the request. newView also keeps the
 * inflating context, which getContentSummary uses for its localized label.
 */
package com.dalvonia.im.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoAuthBean;
import com.dalvonia.im.view.conversation.ConversationActivity;
import com.dalvonia.im.view.video.SingleVideoActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.HashMap;

@ProviderTag(messageContent = VideoMsg.class)
public class VideoMsgItemProvider extends IContainerItemProvider.MessageProvider<VideoMsg> {
    private Context mContext;
    class ViewHolder {
        ConstraintLayout message;
        ImageView mImageView;
        /**
         * The message this row was last bound to, so the network callback can tell whether a
         * reused row now shows another message.
         */
        VideoMsg boundMsg;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_msg, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.message = (ConstraintLayout) view.findViewById(R.id.root);
        viewHolder.mImageView = (ImageView) view.findViewById(R.id.cover);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, VideoMsg videoMsg, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.boundMsg = videoMsg;
        if (videoMsg.getImg() == null) {
            // 封面未知时先请求播放凭证获取封面地址
            viewHolder.mImageView.setImageDrawable(null);
            final HashMap<String, String> map = new HashMap<>();
            map.put("videoid", videoMsg.getContent());
            NetWork.post(NetConfig.NETROOT + "/circle/video_PlayAuth", ActivityUtils.getTopActivity(), map, new NetCallBack<VideoAuthBean>() {
                @Override
                public void onSuccess(Response<VideoAuthBean> response) {
                    String img = response.body().getVideoMeta().getCoverURL();
                    // The reply is asynchronous. The image is loaded only while the conversation
                    // screen is still the top activity and the row still shows this message.
                    if (ActivityUtils.getTopActivity() instanceof ConversationActivity
                            && viewHolder.boundMsg == videoMsg) {
                        GlideImageLoader.loadImageView(view.getContext(), img, viewHolder.mImageView);
                    }
                    // The address is cached even when the row has moved on, so the next bind of
                    // this message takes the else branch. Until a reply arrives, each bind sends
                    // another request.
                    videoMsg.setImg(img);
                }
            });
        } else {
            GlideImageLoader.loadImageView(view.getContext(), videoMsg.getImg(), viewHolder.mImageView);
        }
    }

    @Override
    public Spannable getContentSummary(VideoMsg videoMsg) {
        if (mContext != null) {
            String type = mContext.getString(R.string.video_msg_text);
            return new SpannableString(type);
        }
        // Fallback label used before any row has been inflated, when no context is stored.
        return new SpannableString("[ 视频消息 ]");
    }

    @Override
    public void onItemClick(View view, int i, VideoMsg videoMsg, UIMessage uiMessage) {
        Intent intent = new Intent(view.getContext(), SingleVideoActivity.class);
        // Passes the same id that bindView sends as videoid.
        intent.putExtra("vid", videoMsg.getContent());
        ActivityUtils.startActivity(intent);
    }
}
