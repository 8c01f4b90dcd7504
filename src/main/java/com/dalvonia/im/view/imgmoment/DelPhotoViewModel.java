/*
 * Posts a uid to the /life/del_friends endpoint. On success it publishes that same uid through the
 * base class's data LiveData, so observers learn which uid the finished request was for.
 */
package com.dalvonia.im.view.imgmoment;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class DelPhotoViewModel extends BaseViewModel<String> {



    public void load(String uid) {

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);

        NetWork.post(NetConfig.NETROOT + "/life/del_friends", this, params, new NetCallBack<String>() {
            @Override
            public void onSuccess(Response<String> response) {



                // The response body is not read; only a successful call leads to this value being
                // set.
                getData().setValue(uid);
            }
        });
    }
}
