/*
 * Publishes a post by sending its fields with NetWork.post to the goods/add endpoint. The response
 * body is posted to the inherited LiveData, which SendGiftItemActivity treats as success.
 */
package com.dalvonia.im.view.gift;

import com.blankj.utilcode.util.EncodeUtils;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class SendGiftItemViewModel extends BaseViewModel {

    public void load(String toString, String imgList, int isForward, String time, String videoId, String height, String friendId, String bgColor) {
        HashMap<String, String> params = new HashMap<>();
        // Only the text is Base64-encoded here, using getBytes with the platform default charset;
        // the image list arrives already encoded.
        params.put("content", EncodeUtils.base64Encode2String(toString.getBytes()));
        params.put("imgs", imgList);
        // The parameter named height carries the visibility type; the caller passes mType here.
        params.put("seeing", height);
        params.put("vid", videoId);
        params.put("guard", isForward + "");
        params.put("address", "");
        params.put("location", "");
        params.put("timing", time);
        params.put("bgcolor", bgColor);
        NetWork.post(NetConfig.NEWNETROOT + "/somegood/goods/add", this, params, new NetCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(Response<UserInfoBean> response) {
                getData().setValue(response.body());
            }
        });
    }
}
