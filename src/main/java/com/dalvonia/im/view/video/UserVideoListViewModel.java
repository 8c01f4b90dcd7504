/*
 * Fetches a user's videos fifty at a time from the circle friend_list endpoint and publishes each
 * page through the inherited LiveData.
 */
package com.dalvonia.im.view.video;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class UserVideoListViewModel extends BaseViewModel<List<VideoListBean>> {

    /**
     * Next page to request; starts at 1 and advances only after a successful response, so a failed
     * call leaves the same page to be requested again.
     */
    private int index = 1;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void load(String uid) {
        HashMap<String, String> param = new HashMap<>();
        param.put("page", "" + index);
        param.put("size", "50");
        param.put("userid", uid);
        NetWork.post(NetConfig.NETROOT + "/circle/friend_list", this, param, new NetCallBack<List<VideoListBean>>() {
            @Override
            public void onSuccess(Response<List<VideoListBean>> response) {
                index++;
                // Each page replaces the previous LiveData value rather than being appended to it.
                getData().setValue(response.body());
            }

        });
    }

}
