/*
 * Fetches users from the homepage users endpoint ten per page, filtered by type, and posts each
 * page's body to its LiveData. index holds the next page to request: refresh restarts at page 1,
 * and load continues from index.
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

public class AllGirlViewModel extends BaseViewModel<List<AllGirlBean>> {

    /**
     * The next page number to request. It moves forward only when a request succeeds, so after a
     * failure load asks for the same page again.
     */
    private int index = 1;

    private int type = 2;

    public void setIndex(int idx){
        index = idx;
    }

    public int getIndex(){
        return index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // Changing the filter puts paging back at page 1.
        this.index = 1;
    }

    public void refresh(){
        index=1;
        HashMap<String,String> map=new HashMap<>();
        map.put("page",""+index);
        map.put("size","10");
        map.put("type",""+type);

        NetWork.getNoCache(NetConfig.NEWNETROOT + "/somegood/homepage/users",this,map,new NetCallBack<List<AllGirlBean>>() {
            @Override
            public void onSuccess(Response<List<AllGirlBean>> response) {
                // Set to 2 before setValue, so observers that read getIndex during the callback
                // see the first page as 2.
                index=2;
                getData().setValue(response.body());
            }
        });
    }

    @Override
    public void load() {
        HashMap<String,String> map=new HashMap<>();
        map.put("page",""+index);
        map.put("size","10");
        map.put("type",""+type);
        NetWork.getNoCache(NetConfig.NEWNETROOT + "/somegood/homepage/users",this,map,new NetCallBack<List<AllGirlBean>>() {
            @Override
            public void onSuccess(Response<List<AllGirlBean>> response) {
                index++;
                getData().setValue(response.body());
            }
        });
    }
}
