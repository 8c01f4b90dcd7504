/*
 * Requests the blacklist and publishes the parsed response body through the inherited LiveData.
 * Only onSuccess is overridden, so this class adds no failure handling of its own.
 */
package com.dalvonia.im.view.person;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

public class BlackListViewModel extends BaseViewModel {
    @Override
    public void load(){
        // Passes null as the parameter map because the list request takes no arguments.
        NetWork.post(NetConfig.NETROOT+"/severuser/black_list", this,null, new NetCallBack<ContactBean>() {
            @Override
            public void onSuccess(Response<ContactBean> response) {
                getData().postValue(response.body());
            }

        });
    }

}
