/*
 * Posts a user id and a group id to the remove_sop setup endpoint on the NEWNETROOT server and
 * publishes the returned GroupInfoBean, null or not, to observers.
 */
package com.dalvonia.im.view.group;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class GroupRemoveMasterViewModel extends BaseViewModel<GroupInfoBean> {

     void load(String userId, String groupId){
        HashMap map = new HashMap();
        map.put("qun_id", groupId);
        map.put("user_id", userId);

        // Only a success updates the published value here; failures go to NetCallBack's own
        // onMyError.
        NetWork.post(NetConfig.NEWNETROOT + "/setup/remove_sop", this, map, new NetCallBack<GroupInfoBean>() {

            @Override
            public void onSuccess(Response<GroupInfoBean> response) {

                getData().setValue(response.body());
            }
        });
    }
}
