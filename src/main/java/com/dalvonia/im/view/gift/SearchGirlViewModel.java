/*
 * Fetches nickname search results, ten per page, from the search endpoint and posts each page to
 * the inherited LiveData. The number of the next page to ask for is kept in index. refresh
 * restarts at page one; load requests the page that index points at.
 */
package com.dalvonia.im.view.gift;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.AllGirlBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class SearchGirlViewModel extends BaseViewModel<List<AllGirlBean>> {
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
        // Changing the type restarts paging at page one.
        index = 1;

    }

    public void refresh(String name) {
        index = 1;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", index + "");
        paramsMap.put("size", "10");
        paramsMap.put("type", "nickName");
        paramsMap.put("key", name);

        NetWork.getNoCache(NetConfig.NEWNETROOT + "/somegood/homepage/search", this, paramsMap, new NetCallBack<List<AllGirlBean>>() {
            @Override
            public void onSuccess(Response<List<AllGirlBean>> response) {
                // Index becomes 2 before setValue, so an observer that reads getIndex sees it
                // during the callback. Page 1 has arrived, so page 2 is next.
                index = 2;
                getData().setValue(response.body());
            }
        });
    }


    public void load(String name) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", index + "");
        paramsMap.put("size", "10");
        paramsMap.put("type", "nickName");
        paramsMap.put("key", name);
        NetWork.getNoCache(NetConfig.NEWNETROOT + "/somegood/homepage/search", this, paramsMap, new NetCallBack<List<AllGirlBean>>() {
            @Override
            public void onSuccess(Response<List<AllGirlBean>> response) {
                // Incremented before posting, so a load of page 2 leaves index at 3, which the
                // activity reads as append. A request that never reaches onSuccess leaves index
                // unchanged, so the same page is asked for again.
                index++;
                getData().setValue(response.body());
            }
        });
    }

}
