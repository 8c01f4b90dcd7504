/*
 * Posts one comment or reply for an id to the NETROOT comment add endpoint. On success it sets the
 * response body on the base class's data LiveData. The message dialog treats each new value there
 * as a send that succeeded.
 */
package com.dalvonia.im.view.gift.msg;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class SendGiftMsgViewModel extends BaseViewModel {

    public void load(String vid, String to_id, String msg) {
        HashMap<String, String> param = new HashMap<>();
        param.put("sgid", vid);
        // "-1" marks a plain comment; any other value names the user being replied to.
        param.put("to_id", to_id);
        param.put("content", msg);
        NetWork.post(NetConfig.NETROOT + "/somegood/comment/add", this, param, new NetCallBack<List<VideoListBean>>() {
            @Override
            public void onSuccess(Response<List<VideoListBean>> response) {
                getData().setValue(response.body());
            }
        });
    }
}
