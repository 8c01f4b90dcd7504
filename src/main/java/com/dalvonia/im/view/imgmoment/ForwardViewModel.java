/*
 * Forwards the item identified by uid through /life/relay. Success publishes the caller's position
 * on the base data LiveData. A server error with code 2 also publishes a message on a separate err
 * LiveData, which is created lazily, so screens can observe the two outcomes independently.
 */
package com.dalvonia.im.view.imgmoment;

import android.arch.lifecycle.MutableLiveData;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class ForwardViewModel extends BaseViewModel<Integer> {

    public void load(String uid, int pos) {

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);

        NetWork.post(NetConfig.NETROOT + "/life/relay", this, params, new NetCallBack<VideoListBean>() {
            @Override
            public void onSuccess(Response<VideoListBean> response) {
                getData().setValue(pos);
            }

            @Override
            public void onMyError(int code, String info) {
                super.onMyError(code, info);

                // Other error codes get only the base class's onMyError handling. postValue
                // delivers the message whichever thread this callback runs on.
                if (code == 2) {

                    getErr().postValue("Forwarding is not allowed");
                }
            }
        });
    }



    private MutableLiveData<String> mErr;


    /**
     * The LiveData is created on first access. Observers registered through this getter and errors
     * posted later share the same instance.
     */
    public MutableLiveData<String> getErr() {
        if (mErr == null) {
            mErr = new MutableLiveData<String>();
        }
        return mErr;
    }

}
