/*
 * Pages through gift records of one type, sent or received, ten at a time, and publishes each page
 * through the inherited LiveData. The type defaults to GIVETYPE and is sent with every request,
 * together with the 1-based page index.
 */
package com.dalvonia.im.view.wallet;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GiftSendLogBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class GiftSendLogViewModel extends BaseViewModel<List<GiftSendLogBean>> {
    /**
     * Next page to request, 1-based; it advances only on a successful response.
     */
    private int index = 1;
    /**
     * Allowed values for type; GiftSendLogAdapter compares against GIVETYPE to choose its color.
     */
    public static final String GIVETYPE = "give";
    public static final String RECEIVETYPE = "receive";
    private String type = GIVETYPE;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Resets to page 1 and fetches, keeping the current type.
     */
    public void refresh(){
        index = 1;
        load();
    }

    public void setType(String type){
        this.type = type;
    }

    @Override
    public void load() {
        HashMap<String,String> map = new HashMap<>();
        map.put("page", index + "");
        map.put("size", 10 + "");
        // sgid is always sent as the fixed value "-1".
        map.put("sgid", "-1");
        map.put("type", type);

        NetWork.post(NetConfig.NETROOT + "/somegood/gift/delivery", this, map, new NetCallBack<List<GiftSendLogBean>>() {
            @Override
            public void onSuccess(Response<List<GiftSendLogBean>> response) {
                // Advances the page only after success, so a failed request is retried as the same
                // page next time.
                index++;
                getData().setValue(response.body());
            }
        });
    }
}
