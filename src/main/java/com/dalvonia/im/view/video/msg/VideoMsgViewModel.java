/*
 * Fetches all comments for a video and publishes the list through the inherited LiveData. Each
 * call replaces the previous list, and MsgListDialogFragment calls it again after each successful
 * send.
 */
package com.dalvonia.im.view.video.msg;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoMsgBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class VideoMsgViewModel extends BaseViewModel<List<VideoMsgBean>> {
    /**
     * Sends no page parameters, so one call requests the video's comment list in a single request.
     */
    public void load(String id) {
        HashMap<String,String> map = new HashMap<>();
        map.put("video_id",id);
        // On success the body replaces the LiveData value; observers then swap the adapter's data
        // wholesale.
        NetWork.post(NetConfig.NETROOT+ "/circle/comment_list", this, map, new NetCallBack<List<VideoMsgBean>>(){
            @Override
            public void onSuccess(Response<List<VideoMsgBean>> response) {
                getData().setValue(response.body());
            }
        });
    }
}
