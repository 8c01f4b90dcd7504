/*
 * Account login. load posts the user name or email, an already hashed password and the device id
 * to clogin under NEWNETROOT, a different root from phone login. A successful body is published to
 * the inherited LiveData for LoginActivity's observer. Error codes 1 to 4 map to toasts.
 */
package com.dalvonia.im.view.user;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.util.DeviceUtil;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class LoginViewModel extends BaseViewModel {
    
    /**
     * The value is sent unchanged, so the caller must hash it first; LoginActivity passes an MD5
     * hex string.
     */
    void load(String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user", key);
        params.put("password", value);
        params.put("deviceid", DeviceUtil.getDeviceId());
        NetWork.post(NetConfig.NEWNETROOT + "/login/clogin", this, params, new NetDialogCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(Response<UserInfoBean> response) {
                // setValue notifies active observers, and a null body is passed on as null.
                getData().setValue(response.body());
            }

            @Override
            public void onMyError(int code, String msg) {
                // There is no default branch, so code 0, code 5 and any other code show nothing
                // here.
                switch (code) {
                    case 0:
                        break;
                    case 1:
                        ToastUtils.showShort(R.string.app_err);
                        break;
                    case 2:
                        ToastUtils.showShort(R.string.login_fail_2);
                        break;
                    case 3:
                        ToastUtils.showShort(R.string.login_fail_3);
                        break;
                    case 4:
                        ToastUtils.showShort(R.string.login_fail_4);
                        break;
                }
            }
        });
    }
    
}
