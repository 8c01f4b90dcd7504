/*
 * Fetches a group's member list by posting its id to the usergroup list endpoint on the NEWNETROOT
 * server. It publishes the result to observers and records each member in the contacts cache and
 * in FriendManager under the group id.
 */
package com.dalvonia.im.view.group;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.other.FriendManager;
import com.dalvonia.im.util.ContactsCacheUtils;
import com.dalvonia.im.util.IDUtil;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupMemberViewModel extends BaseViewModel<List<ContactBean>> {

    public void load(String id) {

        HashMap map = new HashMap();
        map.put("groupid", id);

        NetWork.post(NetConfig.NEWNETROOT + "/usergroup/group_user_list", this, map, new
                NetCallBack<List<ContactBean>>() {


                    @Override
                    public void onSuccess(Response<List<ContactBean>> response) {
                        // The body is published even when null, so observers must handle a null
                        // list; the caching below runs only for a non-null body.
                        getData().setValue(response.body());
                        if (response.body() != null) {
                            List<String> list = new ArrayList<>();
                            for (ContactBean bean : response.body()) {
                                list.add(IDUtil.getID(bean));
                                ContactsCacheUtils.putUser(bean);
                            }
                            // Called once per response, with every member's id in response order.
                            FriendManager.addListMap(id, list);
                        }
                    }

                    // A failed request sets no value, so observers keep whatever was published
                    // before.
                    @Override
                    public void onMyError(int code, String error) {

                    }
                });
    }
}
