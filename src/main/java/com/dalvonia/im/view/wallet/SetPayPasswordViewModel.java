/*
 * Sets the user's payment password by posting it to the user-info update endpoint and publishing
 * the server's reply on the inherited LiveData, which callers observe to learn of success. An
 * error code of 2 also shows a toast saying the two entries did not match.
 */
package com.dalvonia.im.view.wallet;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.BalanceBean;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

/**
 * 设置支付密码
 */
public class SetPayPasswordViewModel extends BaseViewModel<BalanceBean> {



    public void load(String userPassword) {

        HashMap<String,String> map = new HashMap<>();
        map.put("type","paycode");
        // ypassword is always sent as an empty string, and only the new value passed in by the
        // caller is supplied, under xpassword.
        map.put("ypassword","");
        map.put("xpassword",userPassword);

        NetWork.post(NetConfig.NETROOT + "/severuser/upuserinfo", this, map, new NetDialogCallBack<BalanceBean>(){


            @Override
            public void onSuccess(Response<BalanceBean> response) {
                getData().postValue(response.body());
            }
            @Override
            public void onMyError(int code, String msg) {
                // The callback's own error handling runs first, and the toast below is added on
                // top of it only for code 2.
                super.onMyError(code, msg);
                if(code==2){
                    ToastUtils.showShort("设置支付密码不一致，请重新设置");
                }
            }
        });
    }
}
