/*
 * Posts a new comment or reply for a video, then signals completion by setting its LiveData to the
 * response body.
 */
package com.dalvonia.im.view.imgmoment.msg;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class SendMomentMsgViewModel extends BaseViewModel {

    /**
     * toid is the reply target user id, or "-1" for a plain comment. content must already be
     * Base64. This request uses NETROOT, while the list request uses NEWNETROOT.
     */
    public void load(String video_id, String toid, String content) {


        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("to_id", toid);
        map.put("content", content);

        NetWork.post(NetConfig.NETROOT + "/life/comment_addV1", this, map, new NetCallBack<List<VideoListBean>>() {
            @Override
            public void onSuccess(Response<List<VideoListBean>> response) {
                // Observers are notified even when the body is null, and the dialog treats any
                // such notification as a successful send.
                getData().setValue(response.body());
            }
        });
    }

}
