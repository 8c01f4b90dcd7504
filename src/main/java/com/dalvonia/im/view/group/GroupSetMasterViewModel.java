/*
 * Posts a user id and a group id to the sets setup endpoint on the NETROOT server and publishes
 * the returned GroupInfoBean to observers.
 */
package com.dalvonia.im.view.group;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class GroupSetMasterViewModel extends BaseViewModel<GroupInfoBean> {

     void load(String userId, String groupId){
        HashMap map = new HashMap();
        map.put("user_id", userId);
        map.put("qun_id", groupId);

        // The parameters go in as user_id and qun_id. Only a success updates the published value,
        // and failures are left to NetCallBack's own onMyError.
        NetWork.post(NetConfig.NETROOT + "/setup/sets", this, map, new NetCallBack<GroupInfoBean>() {

            @Override
            public void onSuccess(Response<GroupInfoBean> response) {

                getData().setValue(response.body());
            }
        });
    }
}
