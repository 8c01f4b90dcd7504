/*
 * Posts the given id string as samidsStr to the album delete endpoint. On success it posts that
 * same string to its LiveData, so an observer knows which entries were removed.
 */
package com.dalvonia.im.view.gift;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class DelGirlPhotoViewModel extends BaseViewModel<String> {

    public void load(String uid){
        HashMap<String,String> map=new HashMap<>();
        map.put("samidsStr",uid);
        NetWork.post(NetConfig.NETROOT+"/somegood/album/del",this,map,new NetCallBack<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                getData().setValue(uid);
            }
        });
    }
}
