/*
 * Posts a group's add-status to the server and, on success, mirrors it in GroupStatusManager.
 * GroupMemberFragmentV2 checks GroupStatusManager before it opens a member's profile.
 */
package com.dalvonia.im.view.group;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.other.GroupStatusManager;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class GroupStatusViewModel extends BaseViewModel<GroupInfoBean> {

    void load(String id, String status){
        HashMap map = new HashMap();
        map.put("groupid", id);
        map.put("status", status);

        NetWork.post(NetConfig.NETROOT + "/usergroup/group_add_status", this, map, new NetCallBack<GroupInfoBean>() {
            @Override
            public void onSuccess(Response<GroupInfoBean> response) {

                getData().setValue(response.body());
                // A status of "0" removes the group from GroupStatusManager when get reports it,
                // and any other value calls add. The status must be non-null, or this line throws
                // inside the callback.
                if(status.equals("0")){
                    if(GroupStatusManager.get(id)){
                        GroupStatusManager.remove(id);
                    }
                }else{
                    GroupStatusManager.add(id);
                }

            }

            @Override
            public void onMyError(int code, String error) {
                super.onMyError(code, error);
            }
        });
    }
}
