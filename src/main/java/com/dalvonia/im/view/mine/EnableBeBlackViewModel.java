/*
 * Reads the account's black_status from the server and publishes it as a Boolean.
 */
package com.dalvonia.im.view.mine;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.StatusBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

public class EnableBeBlackViewModel extends BaseViewModel<Boolean> {


    @Override
    public void load() {
        NetWork.post(NetConfig.NETROOT + "/black/black_status", this, null, new NetCallBack<StatusBean>() {
            @Override
            public void onSuccess(Response<StatusBean> response) {
                // Any status other than "0" maps to true. For example, "1" gives true and "0"
                // gives false.
                String status = response.body().getStatus();
                getData().setValue(!status.equals("0"));
            }
        });
    }
}
