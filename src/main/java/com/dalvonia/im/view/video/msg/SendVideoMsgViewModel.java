/*
 * Posts one comment on a video and publishes the server's response through the inherited LiveData.
 * MsgListDialogFragment treats each value published here as a successful send.
 */
package com.dalvonia.im.view.video.msg;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class SendVideoMsgViewModel extends BaseViewModel {

    /**
     * id is the video id, str is the to_id ("-1" for a plain comment), and content is the already
     * Base64-encoded text.
     */
    public void load(String id,String str,String content) {
        HashMap<String,String> map = new HashMap<>();
        map.put("video_id",id);
        map.put("to_id",str);
        map.put("content",content);
        NetWork.post(NetConfig.NETROOT+ "/circle/comment_add", this, map, new NetCallBack<List<VideoListBean>>(){
            @Override
            public void onSuccess(Response<List<VideoListBean>> response) {
               // Only the success path sets a value, so observers are triggered only when the post
               // succeeds.
               getData().setValue(response.body());
            }
        });
    }
}
