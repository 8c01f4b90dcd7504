/*
 * Fetches the comment list for one id from the NEWNETROOT list endpoint. The parsed list is set on
 * the base class's data LiveData, which the message dialog observes to refill its adapter.
 */
package com.dalvonia.im.view.gift.msg;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoMsgBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class GiftMsgViewModel extends BaseViewModel<List<VideoMsgBean>> {

    public void load(String vid) {
        HashMap<String, String> param = new HashMap<>();
        // The parameter named vid goes out under the key sgid.
        param.put("sgid", vid);
        NetWork.post(NetConfig.NEWNETROOT + "/somegood/comment/list", this, param, new NetCallBack<List<VideoMsgBean>>() {
            @Override
            public void onSuccess(Response<List<VideoMsgBean>> response) {
                getData().setValue(response.body());
            }
        });
    }
}
