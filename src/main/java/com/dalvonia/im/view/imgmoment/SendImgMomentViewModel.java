/*
 * Posts a moment to NEWNETROOT/life/add_friend. Both methods build the same form, with the text
 * base64-encoded and guard turned into a string. load uses a plain NetCallBack, while loadText
 * uses NetDialogCallBack. On success, the response body is set into getData(), which
 * SendImgActivity observes to finish.
 */
package com.dalvonia.im.view.imgmoment;

import com.blankj.utilcode.util.EncodeUtils;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class SendImgMomentViewModel extends BaseViewModel {
    /**
     * The privacy argument is sent as "type" and fid as "friend_id"; a null vid or bgcolor is put
     * into the map as null.
     */
    public void load(String text, String imgUrl, int guard, String timing, String vid,
                     String privacy, String fid, String bgcolor) {
        HashMap<String, String> map = new HashMap<>();
        map.put("friend_id", fid);
        map.put("type", privacy);
        map.put("imgs", imgUrl);
        map.put("vid", vid);
        map.put("timing", timing);
        // The content is the base64 of the text's bytes in the platform default charset.
        map.put("content", EncodeUtils.base64Encode2String(text.getBytes()));
        map.put("bgcolor", bgcolor);
        map.put("guard", guard + "");
        NetWork.post(NetConfig.NEWNETROOT + "/life/add_friend", this, map, new NetCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(Response<UserInfoBean> response) {
                SendImgMomentViewModel.this.getData().setValue(response.body());
            }
        });
    }

    public void loadText(String text, String imgUrl, int guard, String timing, String vid,
                         String privacy, String fid, String bgcolor) {
        HashMap<String, String> map = new HashMap<>();
        map.put("friend_id", fid);
        map.put("type", privacy);
        map.put("imgs", imgUrl);
        map.put("vid", vid);
        map.put("timing", timing);
        map.put("content", EncodeUtils.base64Encode2String(text.getBytes()));
        map.put("bgcolor", bgcolor);
        map.put("guard", guard + "");
        // NetDialogCallBack is the only difference from load.
        NetWork.post(NetConfig.NEWNETROOT + "/life/add_friend", this, map, new NetDialogCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(Response<UserInfoBean> response) {
                SendImgMomentViewModel.this.getData().setValue(response.body());
            }
        });
    }
}
