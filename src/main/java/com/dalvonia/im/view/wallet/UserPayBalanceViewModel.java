/*
 * Posts a top-up application made of an amount, a note and an image proof, and republishes the
 * server reply on the inherited LiveData that UserPayBalanceActivity observes.
 */
package com.dalvonia.im.view.wallet;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.BalanceBean;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class UserPayBalanceViewModel extends BaseViewModel{



    public void load( String eprice,String econtent,String eproof){
        HashMap map= new HashMap();
        map.put("price",eprice);
        map.put("content",econtent);
        // The raw Base64 is prefixed into a data URI labelled as JPEG, whatever format the chosen
        // file actually has.
        map.put("proof","data:image/jpeg;base64,"+eproof);

        NetWork.post(NetConfig.NETROOT + "/somegood/topuplike/apply", this, map, new NetDialogCallBack<BalanceBean>(){

            @Override
            public void onSuccess(Response<BalanceBean> response) {
                 // postValue hands the value to the main thread, so it is safe even if the
                 // callback runs off it.
                 getData().postValue(response.body());
            }
        });
    }
}
