/*
 * Fetches the wallet balance info and publishes it through the inherited LiveData. One call makes
 * one request, with no parameters.
 */
package com.dalvonia.im.view.wallet;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.BalanceBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MyBalanceViewModel extends BaseViewModel<BalanceBean>{


    @Override
    public void load() {
        Map map = new HashMap();
        // Passes null as the parameter map, so the request carries no body fields of its own.
        NetWork.post(NetConfig.NETROOT + "/somegood/wallet/info", this, null, new NetCallBack<BalanceBean>() {
            @Override
            public void onSuccess(Response<BalanceBean> response) {
                // postValue hands the value to the main thread, so observers receive it later
                // rather than during this callback.
                getData().postValue(response.body());
            }

            // Defers error handling entirely to NetCallBack's default behavior.
            @Override
            public void onMyError(int code, String error) {
                super.onMyError(code, error);
            }
        });
    }
}
