/*
 * Asks the server to hand a group over to a new master through the group_make_overV1 endpoint,
 * then publishes the returned GroupInfoBean through the base view model's LiveData.
 */
package com.dalvonia.im.view.group;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class GroupChangeMasterViewModel extends BaseViewModel<GroupInfoBean> {
    /**
     * Package-private, so only callers in this package can start it; id is sent as user_id, uid as
     * uid and userId as userid.
     */
    void load(String id, String uid, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", id);
        map.put("uid", uid);
        map.put("userid", userId);
        NetWork.post(NetConfig.NETROOT + "/usergroup/group_make_overV1", this, map, new NetCallBack<GroupInfoBean>() {
            @Override
            public void onSuccess(Response<GroupInfoBean> response) {
                getData().setValue(response.body());
            }
        });

    }

}
