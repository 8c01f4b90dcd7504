/*
 * Asks the server to remove a friend by id. On success it publishes the response on the inherited
 * LiveData, and on failure with error code 2 it also shows a dedicated toast.
 */
package com.dalvonia.im.view.person;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class DelFriendViewModel extends BaseViewModel {
    public void load(String id){
        HashMap<String,Object> map=new HashMap<>();
        map.put("to_userid",id);
        NetWork.post(NetConfig.NETROOT+"/severfriend/friend_remove", this,map, new NetCallBack<ContactBean>() {
            @Override
            public void onSuccess(Response<ContactBean> response) {
                getData().postValue(response.body());
            }

            @Override
            public void onMyError(int errCode, String msg) {
                // The base error handling runs first. Code 2 then adds the friend-removal failure
                // message, and other codes get only the base behaviour.
                super.onMyError(errCode, msg);
                if(errCode==2){
                    ToastUtils.showShort(R.string.del_firend_err_01);
                }
            }

        });
    }

}
