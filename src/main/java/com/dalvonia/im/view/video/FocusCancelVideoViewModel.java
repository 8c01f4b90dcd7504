/*
 * Posts the given uid as to_userid to the focus/quxiao_video_focus endpoint. On success the
 * VideoListBean response is ignored, and the caller's list position is published through getData,
 * so observers learn which item the request was for.
 */
package com.dalvonia.im.view.video;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class FocusCancelVideoViewModel extends BaseViewModel<Integer>{

    public void load(final String uid, final int position){
        HashMap<String, String>  params = new HashMap<>();
        params.put("to_userid", uid);
        NetWork.post(NetConfig.NETROOT+"/focus/quxiao_video_focus", this, params, new NetCallBack<VideoListBean>() {
            @Override
            public void onSuccess(Response<VideoListBean> response) {
                getData().setValue(position);
            }
        });
    }
}
