/*
 * Loads one user's posts page by page, ten per page, filtered by type, and publishes each page
 * through the base class's data LiveData. refresh always asks for page 1 through the cached
 * request and then sets index to 2. load asks for page index without the cache and advances it,
 * and setType starts paging over. Failures of load are reported separately through getLoadError.
 */
package com.dalvonia.im.view.gift;

import android.arch.lifecycle.MutableLiveData;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

/**
 * 指定用户商品列表的viewmodel
 */
public class GiftGirlListViewModel extends BaseViewModel<List<MomentBean>> {

    public static final String VIDEOTYPE = "video";
    public static final String IMAGETYPE = "image";
    public static final String ALLTYPE = "all";
    /**
     * Next page that load will request; pages start at 1. For example, refresh fetches page 1 and
     * sets index to 2, and two loads then fetch pages 2 and 3 and leave index at 4.
     */
    private int index = 1;
    private String type = ALLTYPE;
    private MutableLiveData<Boolean> mLoadError;

    /**
     * Set when a load-more request fails, so the list can end its loading footer.
     */
    public MutableLiveData<Boolean> getLoadError() {
        // Created lazily on first request.
        if (mLoadError == null) {
            mLoadError = new MutableLiveData<>();
        }
        return mLoadError;
    }

    public void setIndex(int index){
        this.index = index;
    }
    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        // Changing the filter restarts paging at page 1 but fetches nothing by itself.
        index = 1;
    }

    /**
     * Failures here are not reported through getLoadError, because only load overrides onError.
     */
    public void refresh(String uid){
        int page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("page",page+"");
        map.put("size","10");
        map.put("type",type+"");
        map.put("uid",uid);
        NetWork.get(NetConfig.NEWNETROOT+"/somegood/goods/user", this, map, new NetCallBack<List<MomentBean>>() {
            @Override
            public void onSuccess(Response<List<MomentBean>> response) {
                // Set to 2 rather than incremented, because this request is always for page 1.
                index = 2;
                // Each response replaces the LiveData value rather than adding to it.
                getData().setValue(response.body());

            }

        });
    }
    /**
     * Fetches the page at index without the cache. A failed call leaves index unchanged, so a
     * retry asks for the same page, and is reported through getLoadError().
     */
    public void load(String uid){
        HashMap<String, String> map = new HashMap<>();
        map.put("page",index+"");
        map.put("size","10");
        map.put("type",type+"");
        map.put("uid",uid);
        NetWork.getNoCache(NetConfig.NEWNETROOT+"/somegood/goods/user", this, map, new NetCallBack<List<MomentBean>>() {
            @Override
            public void onSuccess(Response<List<MomentBean>> response) {
                index++;
                getData().setValue(response.body());

            }

            @Override
            public void onError(Response<List<MomentBean>> response) {
                // Runs the base error handling first and then raises the load-error flag.
                super.onError(response);
                getLoadError().setValue(true);
            }

        });
    }




}
