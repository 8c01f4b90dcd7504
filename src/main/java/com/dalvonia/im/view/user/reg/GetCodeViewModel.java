/*
 * Requests an email verification code. load posts the address to the send endpoint. On success it
 * publishes that same address through the inherited data holder, so observing registration steps
 * can record it and react. Error type 2 also shows an invalid-email toast.
 */
package com.dalvonia.im.view.user.reg;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class GetCodeViewModel extends BaseViewModel {
    public void load(String email){
        HashMap<String, String> params = new HashMap<>();
        params.put("email",email);
        NetWork.post(NetConfig.NETROOT+"/login/send_emial",GetCodeViewModel.this,params,new NetDialogCallBack<Object>(){
            @Override
            public void onMyError(int errorType, String msg) {
                super.onMyError(errorType, msg);
                // Only error type 2 gets this extra toast; every other error type is left to the
                // superclass call above.
                if (errorType == 2) {
                    ToastUtils.showShort(R.string.reg_email_err);
                }
            }
            @Override
            public void onSuccess(Response<Object> response) {
                // Publishing the address that was sent, not the response body, lets observers
                // store exactly what the code went to.
                GetCodeViewModel.this.getData().setValue(email);
            }
        });

    }

}
