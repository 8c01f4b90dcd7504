/*
 * Sends a like request for a moment and, on success, publishes the caller's position on the data
 * LiveData. The three-argument form also sends tid and targets /life/dongtai_clickV1. The
 * two-argument form sends only vid to /life/dongtai_click.
 */
package com.dalvonia.im.view.imgmoment;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoMsgBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class GoodImgMomentModel extends BaseViewModel<Integer> {


    public void load(String uid, String myself, int pos) {


        HashMap<String, String> params = new HashMap<>();
        // The uid argument is sent under the key vid, and myself is sent under tid.
        params.put("vid", uid);
        params.put("tid", myself);

        NetWork.post(NetConfig.NETROOT + "/life/dongtai_clickV1", this, params, new NetCallBack<List<VideoMsgBean>>() {
            @Override
            public void onSuccess(Response<List<VideoMsgBean>> response) {
                // The returned list is not read; only the position is passed on to observers.
                getData().setValue(pos);
            }
        });

    }


    public void load(String uid,  int pos) {


        HashMap<String, String> params = new HashMap<>();
        params.put("vid", uid);

        NetWork.post(NetConfig.NETROOT + "/life/dongtai_click", this, params, new NetCallBack<List<VideoMsgBean>>() {
            @Override
            public void onSuccess(Response<List<VideoMsgBean>> response) {
                getData().setValue(pos);
            }
        });

    }

}
