/*
 * Fetches the current user's profile with a GET request, then publishes the body through the
 * inherited LiveData and copies the avatar and nickname into UserManager. onMyError is empty, so a
 * failed request leaves the LiveData and UserManager unchanged and observers keep the last value.
 */
package com.dalvonia.im.view.mine;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.UserManager;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

public class MineInfoViewModel extends BaseViewModel<UserInfoBean> {
    @Override
    public void load() {
        NetWork.get(NetConfig.NETROOT + "/severuser/select_userV1", this, null, new NetCallBack<UserInfoBean>() {
            @Override
            public void onMyError(int code, String message) {
            }

            @Override
            public void onSuccess(Response<UserInfoBean> response) {
                getData().setValue(response.body());
                UserManager.setPic(response.body().getPic());
                UserManager.setName(response.body().getNickname());
            }
        });
    }
}
