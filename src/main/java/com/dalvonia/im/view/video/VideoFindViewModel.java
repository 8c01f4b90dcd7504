/*
 * Requests the video_find endpoint with no parameters and publishes only the id of the returned
 * video, as a String, through the inherited LiveData, so callers observe getData() and then call
 * load().
 */
package com.dalvonia.im.view.video;

import com.blankj.utilcode.util.SPUtils;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

public class VideoFindViewModel extends BaseViewModel<String> {

    @Override
    public void load() {
        NetWork.post(NetConfig.NETROOT + "/circle/video_find", this, null, new NetCallBack<VideoListBean>() {
            @Override
            public void onSuccess(Response<VideoListBean> response) {
                String video_find = SPUtils.getInstance().getString("video_find");
                getData().setValue(response.body().getId());
            }

        });
    }
}
