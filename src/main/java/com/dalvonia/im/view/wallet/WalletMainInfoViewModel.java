package com.dalvonia.im.view.wallet;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.model.WalletMainInfoBean;
import com.dalvonia.im.util.CommentHttpUtils;

import java.util.List;

/**
 * Loads the wallet info (NETROOT/wallet/info, which binds the wallet first when it is not yet
 * bound) and publishes its first entry.
 */
public class WalletMainInfoViewModel extends BaseViewModel<WalletMainInfoBean> {

    @Override
    public void load() {
        CommentHttpUtils.getWalletMainInfo(new CommentHttpUtils.HttpCallBack() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Object body) {
                List<WalletMainInfoBean> list = (List<WalletMainInfoBean>) body;
                if (list != null && !list.isEmpty()) {
                    getData().postValue(list.get(0));
                }
            }
        });
    }
}
