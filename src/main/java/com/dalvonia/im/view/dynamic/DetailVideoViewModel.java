/*
 * Loads one VideoListBean from the video_content path under NETROOT and publishes it through the
 * LiveData inherited from BaseViewModel.
 */
package com.dalvonia.im.view.dynamic;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class DetailVideoViewModel extends BaseViewModel<VideoListBean> {

    /**
     * Package-private; the id is sent as uid, and only the success callback writes data, so a
     * failed request leaves the previous value in place.
     */
    void load(String fid){
        Map<String, String> params = new HashMap<>();
        params.put("uid", fid);
        NetWork.post(NetConfig.NETROOT + "/circles/video_content", this, params, new NetCallBack<VideoListBean>() {
            @Override
            public void onSuccess(Response<VideoListBean> response) {
                getData().setValue(response.body());
            }
        });

    }

}
