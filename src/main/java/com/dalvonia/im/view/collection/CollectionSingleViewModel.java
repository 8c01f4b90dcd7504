/*
 * Loads one collection item by id and publishes it to observers through the LiveData returned by
 * BaseViewModel.getData().
 */
package com.dalvonia.im.view.collection;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.CollectionListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CollectionSingleViewModel extends BaseViewModel<CollectionListBean> {

    public void load(String id) {

        Map<String, String> map = new HashMap<>();
        map.put("id", id);


        // Posts the id as a form field to the collection_detail path under NetConfig.NETROOT; only
        // onSuccess is overridden here, and it sets the response body as the new value.
        NetWork.post(NetConfig.NETROOT + "/severuser/collection_detail", this, map, new NetCallBack<CollectionListBean>() {
            @Override
            public void onSuccess(Response<CollectionListBean> response) {
                getData().setValue(response.body());

            }
        });


    }


}
