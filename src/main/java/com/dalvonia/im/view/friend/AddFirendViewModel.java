/*
 * Sends a keyword search to the friend_search endpoint and publishes the single returned user
 * through the inherited LiveData, so the observing screen can show it. Error statuses 1 and 2 are
 * handled here and never reach the screen.
 */
package com.dalvonia.im.view.friend;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class AddFirendViewModel extends BaseViewModel<UserInfoBean> {

    /**
     * 执行搜索
     */
    void load(final String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword",keyword);
        // The view model is passed as the request tag. On success the body replaces the LiveData
        // value, so observers only ever see the latest matched user.
        NetWork.post(NetConfig.NETROOT + "/severfriend/friend_search", this, map,
                new NetCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(Response<UserInfoBean> response) {
                getData().setValue(response.body());
            }

            @Override
            public void onMyError(int status, String msg) {
                // Status 1 ends the login session and status 2 shows a no-such-user toast. Other
                // statuses are ignored, and the LiveData keeps its previous value on every error
                // path.
                switch (status) {
                    case 1:
                        MyApp.getInstance().unLogin();
                        break;
                    case 2:
                        ToastUtils.showShort(R.string.no_has_this_user);
                        break;
                }
            }
        });
    }
}
