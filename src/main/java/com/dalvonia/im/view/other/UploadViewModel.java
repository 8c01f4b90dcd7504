/*
 * Sends an image string as the "img" field to the complaint image endpoint under NETROOT. On
 * success, it posts the UploadBean body to the view model's LiveData for observers. Failures are
 * not handled here.
 */
package com.dalvonia.im.view.other;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UploadBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class UploadViewModel extends BaseViewModel<UploadBean> {
    /**
     * imgs is passed unchanged as a single form field.
     */
    public void load(String imgs) {
        HashMap<String, String> map = new HashMap<>();
        map.put("img", imgs);
        NetWork.post(NetConfig.NETROOT + "/severuser/user_complaints_img", this, map, new NetCallBack<UploadBean>() {
            @Override
            public void onSuccess(Response<UploadBean> response) {
                getData().setValue(response.body());
            }
        });
    }
}
