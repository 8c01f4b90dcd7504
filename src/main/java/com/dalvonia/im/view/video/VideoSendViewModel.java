/*
 * Sends a new video record to the server. The video's vid goes as is and its title is encoded with
 * EncodeUtils.binaryEncode. On success the response body is published to observers. On error code
 * -1 a failure toast is shown and null is published, so observers can tell a failed send from a
 * successful one.
 */
package com.dalvonia.im.view.video;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoSendViewModel extends BaseViewModel {

    public void load(String vid, String name){
        Map<String,Object> params = new HashMap<>();
        params.put("vid",vid);
        params.put("title", EncodeUtils.binaryEncode(name));
        NetWork.post(NetConfig.NETROOT + "/circle/upload_video", this, params,new NetCallBack<List<VideoListBean>>() {
            @Override
            public void onSuccess(Response<List<VideoListBean>> response) {
                getData().setValue(response.body());
            }

            @Override
            public void onMyError(int code, String msg) {
                super.onMyError(code, msg);
                // Only code -1 publishes null. Other error codes are left to the base callback and
                // publish nothing, so observers receive no value for them.
                if(code == -1){
                    ToastUtils.showShort(R.string.send_fail);
                    getData().setValue(null);
                }
            }
        });
    }

}
