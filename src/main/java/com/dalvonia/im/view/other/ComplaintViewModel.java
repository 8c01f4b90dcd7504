/*
 * Posts a user complaint as form fields to the complaints endpoint and publishes the response body
 * as an UploadBean through the base class's LiveData. Its observers take any emitted value as
 * success.
 */
package com.dalvonia.im.view.other;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UploadBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class ComplaintViewModel extends BaseViewModel {



    /**
     *
     * @param content 理由
     * @param img 图片
     * @param to_userid  对象ID
     * @param type 类型
     */
    public void load(String content,String img,String to_userid,String type) {
        // The image field is "img" here but "imgs" in ComplaintV2ViewModel; ComplaintActivity
        // passes its comma-joined picture names in it.
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("img", img);
        map.put("to_userid", to_userid);
        map.put("type", type);
        NetWork.post(NetConfig.NETROOT + "/severuser/user_complaints", this, map, new NetCallBack<UploadBean>() {
            @Override
            public void onSuccess(Response<UploadBean> response) {
                // setValue, unlike postValue, must run on the main thread.
                getData().setValue(response.body());
            }
        });
    }
}
