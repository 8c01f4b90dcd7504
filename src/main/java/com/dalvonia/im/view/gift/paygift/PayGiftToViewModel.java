/*
 * Sends a gift payment by posting the recipient id, the hashed pay code, the gift id and a fixed
 * type to the gift grant endpoint. The response body is published through the base LiveData, which
 * GiftListFragment observes to close its password dialog.
 */
package com.dalvonia.im.view.gift.paygift;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PayGiftToViewModel extends BaseViewModel {

  public void load(String id, String pwd, String gtid, String leWord) {
    Map<String, String> params = new HashMap<>();
    params.put("toid", id);
    params.put("payCode", pwd);
    params.put("gtid", gtid);
    params.put("type", "somegood");
    NetWork.post(NetConfig.NETROOT + "/somegood/gift/grant", this,
        params, new NetDialogCallBack<String>() {
          @Override public void onSuccess(Response<String> response) {
            // postValue hands the value over to the main thread, so it works from whichever thread
            // runs the callback.
            getData().postValue(response.body());
          }

          @Override public void onMyError(int errorCode, String msg) {
            // The default error handling runs first, and error code 4002 adds one extra toast on
            // top of it.
            super.onMyError(errorCode, msg);
            if (errorCode == 4002) {
              ToastUtils.showShort("钱包余额不足请先充值!");
            }
          }
        });
  }
}
