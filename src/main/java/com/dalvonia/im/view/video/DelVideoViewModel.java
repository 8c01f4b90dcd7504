/*
 * Posts uid and vid to the circle/del_video endpoint. On success the response is not read, and the
 * uid, not the vid, is published through getData. uid is final because the anonymous callback
 * captures it.
 */
package com.dalvonia.im.view.video;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class DelVideoViewModel extends BaseViewModel<String> {

    public void load(final String uid, String vid){
        HashMap<String, String>  params = new HashMap<>();
        params.put("uid", uid);
        params.put("vid",vid);
        NetWork.post(NetConfig.NETROOT+"/circle/del_video", this, params, new NetCallBack<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                getData().setValue(uid);
            }
        });
    }
}
