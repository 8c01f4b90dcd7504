/*
 * Fetches withdrawal info with no request parameters and exposes it twice: as the LiveData value,
 * and as two display strings that WithDrawActivity's layout reads through the binding.
 */
package com.dalvonia.im.view.wallet;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.WithDrawInfoBean;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

/**
 * 提现基本信息
 */
public class WithDrawInfoViewModel extends BaseViewModel<WithDrawInfoBean> {

    /**
     * The gift part of the wallet as text; WithDrawActivity parses it as a double to cap the
     * amount typed in.
     */
    public String money;
    public String scale;

    @Override
    public void load() {
        NetWork.post(NetConfig.NETROOT + "/somegood/fetch/info", this, null, new NetDialogCallBack<WithDrawInfoBean>() {
            @Override
            public void onSuccess( Response<WithDrawInfoBean> response) {
                getData().postValue(response.body());
                money = response.body().getWallet().getGift() + "";
                // The ratio times 100.0 gives the payout for 100; for example, right 0.8 yields
                // "…即提现100可得80.0".
                scale = "收益比例：" + response.body().getRight() + "。即提现100可得" + response.body().getRight() * 100.0;
            }
        });
    }
}
