/*
 * Loads one MomentBean from the friends_content path under NETROOT and publishes it through the
 * LiveData inherited from BaseViewModel.
 */
package com.dalvonia.im.view.dynamic;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class DetailMsgViewModel extends BaseViewModel<MomentBean> {

    /**
     * Package-private; the id is sent under the uid key, and only a successful response updates
     * the data, so a failure leaves the previous value.
     */
    void load(String fid){
        Map<String, String> params = new HashMap<>();
        params.put("uid", fid);
        NetWork.post(NetConfig.NETROOT + "/life/friends_content", this, params, new NetCallBack<MomentBean>() {
            @Override
            public void onSuccess(Response<MomentBean> response) {
                getData().setValue(response.body());
            }
        });

    }

}
