/*
 * Fetches a list of ContactBean for a group from setup/find_sop, sending the group id as qun_id,
 * and publishes the list body through its LiveData.
 */
package com.dalvonia.im.view.group;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMasterMemberViewModel extends BaseViewModel<List<ContactBean>> {

    public void load(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("qun_id", id);
        NetWork.post(NetConfig.NETROOT + "/setup/find_sop", this, map, new NetCallBack<List<ContactBean>>() {
            @Override
            public void onSuccess(Response<List<ContactBean>> response) {
                getData().setValue(response.body());
            }

            // Adds nothing to the base error handling; on failure the LiveData keeps whatever it
            // held before.
            @Override
            public void onMyError(int code, String message) {
                super.onMyError(code, message);
            }
        });

    }

}
