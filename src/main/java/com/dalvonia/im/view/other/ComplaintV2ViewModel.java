/*
 * Posts a report with its text, comma-joined image names, both ids and a type as form fields to
 * the report endpoint. It publishes the response body as an UploadBean through the base class's
 * LiveData, which the caller reads as the sign of success.
 */
package com.dalvonia.im.view.other;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UploadBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class ComplaintV2ViewModel extends BaseViewModel {


    /**
     * Type comes first here, unlike ComplaintViewModel.load; ComplaintV2Activity calls it as
     * (type, text, images, id, id).
     */
    public void load(String type,String content, String imgs, String video_id,String friends_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("imgs", imgs);
        map.put("video_id", video_id);
        map.put("friends_id", friends_id);
        map.put("type", type);
        NetWork.post(NetConfig.NETROOT + "/report/jubao", this, map, new NetCallBack<UploadBean>() {
            @Override
            public void onSuccess(Response<UploadBean> response) {
                // setValue, unlike postValue, must run on the main thread.
                getData().setValue(response.body());
            }
        });
    }
}
