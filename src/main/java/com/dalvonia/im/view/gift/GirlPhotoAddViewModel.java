/*
 * Adds one uploaded image url to the album by a POST and publishes the returned photo list through
 * getData().
 */
package com.dalvonia.im.view.gift;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GirlInfoBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class GirlPhotoAddViewModel extends BaseViewModel<List<GirlInfoBean.ImgsBean>> {

    public void load(String url){
        HashMap<String, String> params = new HashMap<>();
        // url is the value that the upload step returned, and it is sent unchanged as the only
        // parameter.
        params.put("url", url);
        NetWork.post(NetConfig.NEWNETROOT + "/somegood/album/add", this, params, new NetCallBack<List<GirlInfoBean.ImgsBean>>() {
            @Override
            public void onSuccess(Response<List<GirlInfoBean.ImgsBean>> response) {
                getData().setValue(response.body());
            }
        });
    }
}
