/*
 * Fetches the saved-item list with a POST to collection_list and publishes the response body
 * through the LiveData inherited from BaseViewModel, which CollectionListActivity observes.
 */
package com.dalvonia.im.view.collection;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.CollectionListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CollectionListViewModel extends BaseViewModel<List<CollectionListBean>> {

    @Override
    public void load() {
         NetWork.post(NetConfig.NETROOT + "/severuser/collection_list",
                this,
                null,
                new NetCallBack<List<CollectionListBean>>() {
                    @Override
                    public void onSuccess(Response<List<CollectionListBean>> response) {
                        // Only a successful response sets a value here; on failure nothing is set,
                        // so the activity's skeleton stays visible.
                        getData().setValue(response.body());
                    }
                });
    }
}
