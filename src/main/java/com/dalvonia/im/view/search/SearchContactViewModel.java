/*
 * Posts a keyword search to the friend-search endpoint under the app's network root. The parsed
 * response body is published as this view model's data, which the contact search screen turns into
 * its list.
 */
package com.dalvonia.im.view.search;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.SearchContactBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class SearchContactViewModel extends BaseViewModel<SearchContactBean> {
    public void load(String keyWord) {
        HashMap<String, String> params = new HashMap<>();
        // The keyword is sent exactly as given under the form key keyword; the caller has already
        // dropped blank input.
        params.put("keyword", keyWord);
        NetWork.post(NetConfig.NETROOT + "/severfriend/search", SearchContactViewModel.this, params, new NetCallBack<SearchContactBean>() {
            @Override
            public void onSuccess(Response<SearchContactBean> response) {
                getData().setValue(response.body());
            }
        });
    }
}
