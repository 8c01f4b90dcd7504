/*
 * Posts to /life/upload under NETROOT with no parameters and, when the call succeeds, publishes
 * the returned UserInfoBean through the view model's data holder, where observers pick it up.
 */
package com.dalvonia.im.view.imgmoment;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

public class UploadImgAuthViewModel extends BaseViewModel {

    @Override
    public void load() {

        NetWork.post(NetConfig.NETROOT + "/life/upload",  this, null, new NetCallBack<UserInfoBean>(){

            @Override
            public void onSuccess(Response<UserInfoBean> response) {
                //成功后的回调
                getData().setValue(response.body());
            }
        });

    }
}
