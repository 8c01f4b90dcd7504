/*
 * Fetches the gift catalogue with an uncached request to the gift list endpoint under NEWNETROOT.
 * On success it publishes the parsed list of gift categories through the base class's LiveData,
 * which PayGiftFragment observes.
 */
package com.dalvonia.im.view.gift.paygift;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GiftBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GetGiftViewModel extends BaseViewModel<List<GiftBean>> {

  @Override public void load() {
    NetWork.getNoCache(NetConfig.NEWNETROOT + "/somegood/gift/list", this,
        null, new NetCallBack<List<GiftBean>>() {
          @Override public void onSuccess(Response<List<GiftBean>> response) {
            getData().setValue(response.body());
          }
        });
  }
}
