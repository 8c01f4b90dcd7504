/*
 * Fetches the list with a GET to /focus/my_focus_list and publishes the response body through
 * getData(), which MyFocusActivity observes. Only onSuccess is overridden, so a failed request
 * sets no value here.
 */
package com.dalvonia.im.view.focus;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.FocusBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyFocusViewModel extends BaseViewModel<List<FocusBean>> {
    @Override
    public void load() {
        NetWork.get(NetConfig.NETROOT + "/focus/my_focus_list", this, null, new NetCallBack<List<FocusBean>>() {

            @Override
            public void onSuccess(Response<List<FocusBean>> response) {
                getData().setValue(response.body());
            }
        });
    }
}
