/*
 * Fetches the comment list for one video id and publishes it through the inherited LiveData, which
 * the bottom-sheet comment dialog observes to fill its list.
 */
package com.dalvonia.im.view.imgmoment.msg;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoMsgBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class MomentMsgViewModel extends BaseViewModel<List<VideoMsgBean>> {

    /**
     * Only onSuccess is overridden, so only a successful response updates the data, and a failed
     * request leaves any earlier list in place.
     */
    public void load(String video_id) {

        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", video_id);

        NetWork.post(NetConfig.NEWNETROOT + "/life/comment_list", this, map, new NetCallBack<List<VideoMsgBean>>() {
            @Override
            public void onSuccess(Response<List<VideoMsgBean>> response) {
                getData().setValue(response.body());
            }
        });
    }
}
