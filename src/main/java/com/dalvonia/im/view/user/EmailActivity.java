/*
 * On creation, shows the email screen and immediately posts a fixed email address to the
 * send-email endpoint. When that succeeds, it posts a second request with no parameters to another
 * login endpoint, and the reply to that second request is ignored. Neither request has an error
 * handler here.
 */
package com.dalvonia.im.view.user;

import android.os.Bundle;

import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class EmailActivity extends SwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
    
        HashMap<String, String> params = new HashMap<>();
        // The address is a constant and is not read from any input field.
        params.put("email", "user@mail.example");
        NetWork.post(NetConfig.NETROOT + "/login/send_emial", this, params, new NetCallBack<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                // Here `this` is the outer callback, passed as the request tag, and the request
                // parameters are null.
                NetWork.post(NetConfig.NETROOT + "/login/xianshicode", this, null, new NetCallBack<Object>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                    }
                });
            }
        });
    
    }
}
