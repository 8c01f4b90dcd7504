/*
 * Holds the friend request list and performs the accept call. load posts to friend_log_list and
 * puts the body into the inherited list LiveData. OK posts a request id to friend_successful and,
 * on success, publishes the requester's user id on a separate, lazily created LiveData.
 */
package com.dalvonia.im.view.friend;

import android.arch.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.PersonBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFriendViewModel extends BaseViewModel<List<PersonBean>> {

    @Override
    public void load() {
        NetWork.post(NetConfig.NETROOT + "/severfriend/friend_log_list", this, null, new NetCallBack<List<PersonBean>>() {
            @Override
            public void onSuccess(Response<List<PersonBean>> response) {
                getData().setValue(response.body());
            }
        });
    }

    private MutableLiveData<String> mLiveData;

    /**
     * Created on first call. OK writes to mLiveData directly, so this must run before a success
     * arrives; the activity does that when it observes in onCreate.
     */
    MutableLiveData<String> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * 同意好友请求
     *
     * @param id 操作ID
     */
    void OK(String id,final String userid) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        NetWork.post(NetConfig.NETROOT + "/severfriend/friend_successful", this, map, new NetCallBack<List<PersonBean>>() {
            @Override
            public void onSuccess(Response<List<PersonBean>> response) {
                // The response body is ignored; only the userid captured when OK was called is
                // published.
                mLiveData.setValue(userid);
            }

            @Override
            public void onMyError(int status, String msg) {
                // Status 2 shows an add-failed toast, while status 1 and all others do nothing. No
                // value is published, so the screen does not reload or send a message.
                switch (status) {
                    case 1:
                        break;
                    case 2:
                        ToastUtils.showShort(R.string.add_fail);
                        break;
                }
            }
        });
    }
}
