/*
 * Sends a new nickname from the single-line edit screen to the user_nickname endpoint, then closes
 * the screen and calls MyApp's upData.
 */
package com.dalvonia.im.view.mine;

import android.os.Bundle;

import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.other.OnSingleTextBack;
import com.dalvonia.im.view.group.EditSingleActivity;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class EditNameActivity extends EditSingleActivity implements OnSingleTextBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnSingleTextBack(this);
    }

    @Override
    public void getText(String s) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nickname", s);

        // Only onSuccess is overridden. On success the screen finishes first and then upData runs,
        // and a failed request leaves the screen open.
        NetWork.post(NetConfig.NETROOT + "/severuser/user_nickname", this, map, new NetDialogCallBack<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                EditNameActivity.this.finish();
                MyApp.getInstance().upData();
            }
        });
    }
}
