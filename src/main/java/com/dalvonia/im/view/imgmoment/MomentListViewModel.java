/*
 * Pages through the moment list for the current type at ten moments per request. The index field
 * is the next page to fetch: refresh always asks for page 1 and then sets index to 2, while load
 * asks for page index and adds one only on success, so a failed load retries the same page.
 * Changing the type resets index to 1.
 */
package com.dalvonia.im.view.imgmoment;

import com.blankj.utilcode.util.SPUtils;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class MomentListViewModel extends BaseViewModel<List<MomentBean>> {
    private int index = 1;

    /**
     * Type 2 is the default, and it is the only type for which refresh saves the first moment's
     * uid.
     */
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
        index = 1;
    }

    public void refresh() {
        int page = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "10");
        params.put("type", "" + type);
        NetWork.get(NetConfig.NEWNETROOT + "/life/friends_listV1", this, params, new NetCallBack<List<MomentBean>>() {
            @Override
            public void onSuccess(Response<List<MomentBean>> response) {
                index = 2;
                getData().setValue(response.body());
                // The first moment's uid is stored under moment_find only when the result is
                // non-empty and the type is 2.
                if (response.body() != null && response.body().size() > 0 && index == 2 && type == 2) {
                    SPUtils.getInstance().put("moment_find", response.body().get(0).getUid());
                }
            }
        });
    }

    @Override
    public void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + index);
        params.put("size", "10");
        params.put("type", "" + type);
        NetWork.getNoCache(NetConfig.NEWNETROOT + "/life/friends_listV1", this, params, new NetCallBack<List<MomentBean>>() {
            @Override
            public void onSuccess(Response<List<MomentBean>> response) {
                // The page counter advances only after a successful response.
                index++;
                getData().setValue(response.body());
            }
        });
    }
}
