/*
 * Posts vid, and uid under the key "tid", to the circle/zang_click endpoint. The returned
 * VideoMsgBean list is ignored; on success only the caller's position is published through
 * getData, so observers learn which item the request was made for.
 */
package com.dalvonia.im.view.video;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoMsgBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class GoodThisViewModel  extends BaseViewModel<Integer> {


    public void load(String vid,String uid, final int position){
        HashMap<String, String>  params = new HashMap<>();
        params.put("vid", vid);
        params.put("tid", uid);
        NetWork.post(NetConfig.NETROOT+"/circle/zang_click", this, params, new NetCallBack<List<VideoMsgBean>>() {
            @Override
            public void onSuccess(Response<List<VideoMsgBean>> response) {
                getData().setValue(position);
            }
        });
    }
}
