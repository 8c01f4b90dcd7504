/*
 * Sends a follow request for to_userid to /focus/dongtai_focus. On success it sets the data
 * LiveData to the list position the caller supplied, so the observer knows which row the finished
 * request belongs to.
 */
package com.dalvonia.im.view.imgmoment;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class FocusViewModel extends BaseViewModel<Integer> {

    public void load(String touid,int pos) {

        HashMap<String, String> params = new HashMap<>();
        params.put("to_userid", touid);

        NetWork.post(NetConfig.NETROOT + "/focus/dongtai_focus", this, params, new NetCallBack<VideoListBean>() {
            @Override
            public void onSuccess(Response<VideoListBean> response) {
                // The response body is ignored. pos is not part of the request and only travels
                // through this callback.
                getData().setValue(pos);
            }
        });
    }
}
