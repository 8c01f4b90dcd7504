/*
 * Requests pages of 10 DynaicBean items for one user from the life like path, with type sent as a
 * filter, and publishes each page through the inherited LiveData. index is the next page to fetch;
 * changing type restarts it at 1.
 */
package com.dalvonia.im.view.dynamic;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.DynaicBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicMsgListViewModel extends BaseViewModel<List<DynaicBean>> {

    /**
     * Next page number. Example: the first load asks for page 1, and after a successful reply
     * index is 2.
     */
    private int index = 1;
    private int type = 2;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        //切换的时候需要重置
        this.index = 1;
    }


    public void load(String fid){
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + index);
        params.put("size", "10");
        params.put("type", "" + type);
        params.put("to_userid", fid);
        NetWork.post(NetConfig.NETROOT + "/life/like", this, params, new NetCallBack<List<DynaicBean>>() {
            @Override
            public void onSuccess(Response<List<DynaicBean>> response) {
                // Incremented before setValue, so observers already read the following page; on
                // failure index stays put and the same page is asked for again.
                index++;
                getData().setValue(response.body());
            }
        });

    }

}
