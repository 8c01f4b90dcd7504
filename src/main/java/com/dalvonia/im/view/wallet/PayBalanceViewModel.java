/*
 * Sends a top-up amount to the server and publishes the returned string through the inherited
 * LiveData. PayBalanceActivity hands that string to AliPayUtil as the payment order.
 */
package com.dalvonia.im.view.wallet;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class PayBalanceViewModel extends BaseViewModel<String> {

    public void load(String price){

        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);

        NetWork.post(NetConfig.NETROOT + "/packet/balance", this, map, new NetDialogCallBack<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // postValue delivers the value to observers on the main thread, even when this
                // callback runs on another thread.
                getData().postValue(response.body());
            }
        });

    }
}
