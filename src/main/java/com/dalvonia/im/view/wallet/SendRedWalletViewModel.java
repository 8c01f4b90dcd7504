/*
 * Posts a red packet transfer paid from the balance and publishes the server's string reply.
 * Failures with two known codes get a specific toast after the default error handling.
 */
package com.dalvonia.im.view.wallet;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class SendRedWalletViewModel extends BaseViewModel<String> {


    /**
     * All four arguments go into the form as given, while payTyp "balance" and kind "cash_gift"
     * are fixed. Example: load("10","3",digest,"42") posts price=10, number=3, payCode=digest and
     * toUid=42.
     */
    public void load(final String price,String number,String payCode,String toUid){
        HashMap<String,String> map= new HashMap<String,String>();
        map.put("price",price);
        map.put("number",number);
        map.put("payTyp","balance");
        map.put("payCode",payCode);//支付密码
        map.put("kind","cash_gift");//现金红包类型
        map.put("toUid",toUid);

        NetWork.post(NetConfig.NETROOT + "/wallet/transfer/cash_out", this, map, new NetDialogCallBack<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                getData().postValue(response.body());
            }

            @Override
            public void onMyError(int code, String msg) {
                // The parent's handling runs first. After it, code 2 adds an insufficient-balance
                // toast and code 3007 adds a wrong-password toast, while other codes get no extra
                // message.
                super.onMyError(code, msg);
                switch (code) {
                    case 2:
                        ToastUtils.showShort("当前余额不足，请立即充值");
                        break;
                    case 3007:
                        ToastUtils.showShort("支付密码错误");
                        break;
                }
            }
        });
    }
}
