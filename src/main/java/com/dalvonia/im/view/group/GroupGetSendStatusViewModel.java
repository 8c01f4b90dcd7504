/*
 * Deprecated view model that fetches a group's status as a StatusBean from setup/groups. It sends
 * the group id as qun_id and puts the response body into its LiveData for observers.
 */
package com.dalvonia.im.view.group;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.StatusBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class GroupGetSendStatusViewModel extends BaseViewModel<StatusBean> {
    @Deprecated
    public void load(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("qun_id", id);
        NetWork.post(NetConfig.NETROOT + "/setup/groups", this, map, new NetCallBack<StatusBean>() {
            @Override
            public void onSuccess(Response<StatusBean> response) {
                getData().setValue(response.body());
            }

            // Only delegates to the base callback, so errors get the base handling and the
            // LiveData keeps its previous value.
            @Override
            public void onMyError(int code, String message) {
                super.onMyError(code, message);
            }
        });

    }

}
