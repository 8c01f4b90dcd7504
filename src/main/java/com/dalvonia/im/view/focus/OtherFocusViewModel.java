/*
 * Requests the list with a POST to /focus/other_focus_list and pushes the response body into
 * getData() for OtherFocusActivity. No failure callback is overridden, so an unsuccessful request
 * leaves the value unchanged here.
 */
package com.dalvonia.im.view.focus;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.FocusBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OtherFocusViewModel extends BaseViewModel<List<FocusBean>> {
    @Override
    public void load() {
        NetWork.post(NetConfig.NETROOT + "/focus/other_focus_list", this, null, new NetCallBack<List<FocusBean>>() {

            @Override
            public void onSuccess(Response<List<FocusBean>> response) {
                getData().setValue(response.body());
            }
        });
    }
}
