/*
 * Posts to the friends_find endpoint with no parameters and, on success, publishes the id from the
 * response body to the model's data holder; only the success path is handled here.
 */
package com.dalvonia.im.view.imgmoment;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.MomentFindBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

public class MomentFindViewModel extends BaseViewModel<String> {
    @Override
    public void load() {
        NetWork.post(NetConfig.NETROOT + "/life/friends_find", this, null, new NetCallBack<MomentFindBean>() {
            @Override
            public void onSuccess(Response<MomentFindBean> response) {
                getData().setValue(response.body().getId());
            }
        });
    }
}
