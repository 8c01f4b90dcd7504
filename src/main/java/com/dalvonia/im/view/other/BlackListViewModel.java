/*
 * Fetches the blacklist with a POST that has no parameters and publishes the response body as a
 * list of ContactBean through the base class's LiveData.
 */
package com.dalvonia.im.view.other;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BlackListViewModel extends BaseViewModel<List<ContactBean>> {

    @Override
    public void load() {
        NetWork.post(NetConfig.NETROOT + "/severuser/black_list", BlackListViewModel.this, null, new NetCallBack<List<ContactBean>>() {
            @Override
            public void onSuccess(Response<List<ContactBean>> response) {
                // postValue hands the value to the main thread, so this works from whatever thread
                // the callback uses.
                getData().postValue(response.body());
            }
        });

    }
}
