/*
 * Posts the chosen language code to the user-info update endpoint under NEWNETROOT and publishes
 * the response body through the view model's LiveData. Only success is handled here.
 */
package com.dalvonia.im.view.other;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UploadBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class SetLanguageViewModel extends BaseViewModel {
    /**
     * lang is sent as the "language" form field, for example "vn" when "vi" was chosen.
     */
    public void load(String lang) {
        HashMap<String, String> map = new HashMap<>();
        map.put("language", lang);
        NetWork.post(NetConfig.NEWNETROOT + "/severuser/upuserinfo", this, map, new NetCallBack<UploadBean>() {
            @Override
            public void onSuccess(Response<UploadBean> response) {
                getData().setValue(response.body());
            }
        });
    }
}
