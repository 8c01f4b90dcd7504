/*
 * Pages through the wallet transaction log ten entries at a time and publishes each fetched page
 * through the inherited LiveData. index holds the 1-based number of the next page to request.
 */
package com.dalvonia.im.view.wallet;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.BuyLogBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class BuyLogViewModel extends BaseViewModel<List<BuyLogBean>> {
    /**
     * Next page to request; it starts at 1 and moves forward only after a successful response.
     */
    private int index = 1;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Restarts from the first page; BuyLogActivity calls this on open.
     */
    public void refresh(){
        index = 1;
        load();
    }

    @Override
    public void load() {
        HashMap<String,String> map = new HashMap<>();
        // The page number and the fixed page size of 10 are sent as string parameters.
        map.put("page", index + "");
        map.put("size", 10 + "");

        NetWork.post(NetConfig.NETROOT + "/somegood/wallet/log", this, map, new NetCallBack<List<BuyLogBean>>() {
            @Override
            public void onSuccess(Response<List<BuyLogBean>> response) {
                // Incremented only on success, so a failed request leaves the index pointing at
                // the same page for the next load.
                index++;
                getData().setValue(response.body());
            }
        });
    }
}
