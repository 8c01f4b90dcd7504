/*
 * Sends a delete-group request for a group id and a user id. It signals success by setting an
 * empty string on its LiveData, so observers react to the change rather than to its content.
 */
package com.dalvonia.im.view.group;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class GroupManageViewModel extends BaseViewModel<String> {

    public void load(String id, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("groupid", id);
        map.put("userid", userId);
        NetWork.post(NetConfig.NETROOT + "/usergroup/del_group", this, map, new NetDialogCallBack<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                getData().setValue("");
            }

            // super.onMyError is not called, so this override replaces the base error handling:
            // code 2 shows the not-master toast, while code 1 and every other code show nothing.
            @Override
            public void onMyError(int code, String message) {
                if (code == 1) {

                } else if (code == 2) {
                    ToastUtils.showShort(R.string.you_no_master);
                }

            }
        });

    }

}
