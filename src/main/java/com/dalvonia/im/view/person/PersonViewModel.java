/*
 * Loads a user's details, where the user may not be a friend, and can send a friend request. load
 * uses the cached post variant and handles the result in getCode: the response code is copied into
 * the bean's status before the bean is posted on the inherited LiveData and the RongIM user cache
 * is refreshed. addFriend publishes its result on a separate LiveData that is created lazily.
 */
package com.dalvonia.im.view.person;

import android.arch.lifecycle.MutableLiveData;
import android.net.Uri;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

/**
 * 基础信息（获取时有可能是非好友，需要根据status判断）
 */

public class PersonViewModel extends BaseViewModel<ContactBean> {
    private MutableLiveData<ContactBean> mFriendData;

    public void load(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        NetWork.postCache(NetConfig.NETROOT + "/severfriend/friend_detail", this, map, new NetCallBack<ContactBean>(){
            @Override
            public void getCode(int code,ContactBean contactBean) {
                // The status field holds the response code, so observers can read the relationship
                // from the bean itself.
                contactBean.setStatus(code);
                getData().postValue(contactBean);
                // Unlike PersonActivity, this code turns a missing picture into an empty Uri
                // rather than null.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(contactBean.getId(), contactBean.getNote()==null?contactBean.getNickname():contactBean.getNote(), Uri.parse(contactBean.getPic() == null ? "" : contactBean.getPic())));

            }

            @Override
            public void onSuccess(Response<ContactBean> response) {

            }
        });
    }

    MutableLiveData<ContactBean> getFriendData() {
        // Created on first access. addFriend writes to mFriendData directly, so getFriendData must
        // have been called before a friend request's result arrives.
        if(mFriendData==null){
            mFriendData=new MutableLiveData<>();
        }
        return mFriendData;
    }

    void addFriend(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("to_userid",id);
        NetWork.post(NetConfig.NETROOT + "/severfriend/friend_add", this, map, new NetCallBack<ContactBean>() {
            @Override
            public void onSuccess(Response<ContactBean> response) {
                mFriendData.setValue(response.body());
            }
        });
    }
}
