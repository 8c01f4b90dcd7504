/*
 * Pages a goods list in pages of ten, filtered by type, and publishes each page through getData().
 * refresh always fetches page 1, then sets index to 2. load fetches the page at index and then
 * advances it. So after a refresh, load asks for page 2 and leaves index at 3. index moves only on
 * success, so a failed load asks for the same page again.
 */
package com.dalvonia.im.view.gift;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class GiftListViewModel extends BaseViewModel<List<MomentBean>> {

    /**
     * The next page that load will request. It starts at 1.
     */
    private int index = 1;

    /**
     * Sent as the type query parameter. The default is 2 until setType is called.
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
        // Changing the filter restarts paging, so the next load begins again at page 1.
        index = 1;
    }

    public void refresh(){
        int page = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("page",""+page);
        params.put("size","10");
        params.put("type",""+type);
        // refresh goes through NetWork.get while load uses NetWork.getNoCache. Both hit the same
        // endpoint with the same parameters.
        NetWork.get(NetConfig.NEWNETROOT + "/somegood/goods/list", this, params, new NetCallBack<List<MomentBean>>() {
            @Override
            public void onSuccess(Response<List<MomentBean>> response) {
                index = 2;
                getData().setValue(response.body());
            }
        });
    }

    @Override
    public void load() {

        HashMap<String, String> params = new HashMap<>();
        params.put("page",""+index);
        params.put("size","10");
        params.put("type",""+type);
        NetWork.getNoCache(NetConfig.NEWNETROOT + "/somegood/goods/list", this, params, new NetCallBack<List<MomentBean>>() {
            @Override
            public void onSuccess(Response<List<MomentBean>> response) {
                index++;
                // Each page replaces the LiveData value rather than adding to it, so observers
                // must add pages to their lists themselves.
                getData().setValue(response.body());
            }
        });
    }
}
