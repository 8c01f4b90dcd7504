/*
 * Sends the given user id as to_userid to the blacklist-removal endpoint. On success it publishes
 * the response body on the inherited LiveData, which PersonActivity observes to update RongIM.
 */
package com.dalvonia.im.view.person;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class RemoveBlackListViewModel extends BaseViewModel {
    public void load(String id){
        HashMap<String,Object> map=new HashMap<>();
        map.put("to_userid",id);
        NetWork.post(NetConfig.NETROOT+"/severuser/black_del", this,map, new NetCallBack<ContactBean>() {
            @Override
            public void onSuccess(Response<ContactBean> response) {
                // postValue allows this to run from any callback thread. Observers receive only
                // the most recent posted value.
                getData().postValue(response.body());
            }
        });
    }

}
