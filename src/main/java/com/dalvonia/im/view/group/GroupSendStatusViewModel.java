/*
 * Sends a status value for a group to the setups endpoint on the NETROOT server and publishes the
 * returned GroupInfoBean to observers.
 */
package com.dalvonia.im.view.group;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class GroupSendStatusViewModel extends BaseViewModel<GroupInfoBean> {

     void load(String groupId, String status){
        HashMap map = new HashMap();
        map.put("qun_id", groupId);
        map.put("status", status);

        NetWork.post(NetConfig.NETROOT + "/setup/setups", this, map, new NetCallBack<GroupInfoBean>() {

            @Override
            public void onSuccess(Response<GroupInfoBean> response) {

                // Published as is, including a null body.
                getData().setValue(response.body());
            }

            // Adds nothing to the inherited error handling, so a failure publishes no value from
            // here.
            @Override
            public void onMyError(int code, String error) {
                super.onMyError(code, error);
            }
        });
    }
}
