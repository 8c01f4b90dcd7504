/*
 * Loads a user's moments a page at a time from /life/find under NEWNETROOT, ten per page, and
 * publishes each page through the data holder. index holds the page to request next: it starts at
 * 1, advances only after a successful response, and refresh and setType put it back to 1. refresh
 * reloads the first page for the id given to the most recent load call.
 */
package com.dalvonia.im.view.imgmoment;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPhotoListViewModel extends BaseViewModel<List<MomentBean>> {

    private int index = 1;
    /**
     * Kept for callers; no request in this class reads it.
     */
    private int type = 2;
    private String userId;


    public void load(String id) {
        this.userId = id;

        Map<String,String> params = new HashMap<>();
        params.put("page", index + "");
        params.put("size", "10");
        params.put("user_id", id);
        NetWork.post(NetConfig.NEWNETROOT + "/life/find", this, params, new NetCallBack<List<MomentBean>>() {
            @Override
            public void onSuccess(Response<List<MomentBean>> response) {
                // A failed request leaves index unchanged, so the same page is asked for again on
                // the next load.
                index ++;


                // Each page replaces the published value; pages are not merged here.
                getData().setValue(response.body());

            }
        });

    }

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
        this.index =   1;
    }

    public void refresh() {
        this.index =   1;
        load(userId);
    }
}
