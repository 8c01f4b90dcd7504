/*
 * Fetches one red wallet's details by id through the shared HTTP helper, casts the untyped
 * response to the wallet bean and publishes it as this view model's data.
 */
package com.dalvonia.im.view.redwallet;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.model.RedWalletBean;
import com.dalvonia.im.util.CommentHttpUtils;

public class GetRedWalletInfoViewModel extends BaseViewModel<RedWalletBean> {
    public void load(String redWalletId) {
        CommentHttpUtils.getRedWalletInfo(new CommentHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(Object response) {
                getData().setValue((RedWalletBean) response);
            }
        }, redWalletId);
    }
}
