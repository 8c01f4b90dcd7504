/*
 * Requests a phone verification code. load posts the number under the tel key and, on success,
 * publishes the number through the inherited data holder for observers. It uses the plain callback
 * rather than the dialog callback, and error type 2 adds a phone-error toast.
 */
package com.dalvonia.im.view.user.reg;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class PhoneVerifyViewModel extends BaseViewModel {
    public void load(String phone){
        HashMap<String, String> params = new HashMap<>();
        params.put("tel",phone);
        NetWork.post(NetConfig.NETROOT+"/login/send_tel",PhoneVerifyViewModel.this,params,new NetCallBack<Object>(){
            @Override
            public void onSuccess(Response<Object> response) {
                // Observers receive the number that was sent, not the server response.
                PhoneVerifyViewModel.this.getData().setValue(phone);
            }
            @Override
            public void onMyError(int errorType, String msg) {
                super.onMyError(errorType, msg);
                // Other error types get no toast here and are left to the superclass call.
                if (errorType == 2) {
                    ToastUtils.showShort(R.string.phone_err_01);
                }
            }
        });

    }

}
