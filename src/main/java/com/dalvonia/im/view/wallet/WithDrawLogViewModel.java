/*
 * Pages through the withdrawal log. index starts at 1 and advances after each successful response,
 * and refresh resets it to 1 before loading. page and size are sent as strings.
 */
package com.dalvonia.im.view.wallet;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.WithDrawLogBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

/**
 * 提现记录
 */
public class WithDrawLogViewModel extends BaseViewModel<List<WithDrawLogBean>> {

    /**
     * One-based number of the next page to request.
     */
    private int index = 1;

    public void setIndex(int index){
        this.index=index;
    }

    public int getIndex() {
        return index;
    }

    public void refresh(){
        index = 1;
        load();
    }

    @Override
    public void load() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", index + "");
        // Fixed at 10, the same figure WithDrawLogActivity uses to detect a final, shorter page.
        map.put("size", 10 + "");
        NetWork.post(NetConfig.NETROOT + "/somegood/fetch/loglist", this, map, new NetCallBack<List<WithDrawLogBean>>() {
            @Override
            public void onSuccess(Response<List<WithDrawLogBean>> response) {

                // Incremented before setValue, so observers see the number of the next page;
                // WithDrawLogActivity relies on this to tell the first page from later ones.
                index++;
                // setValue delivers synchronously and must run on the main thread, unlike the
                // postValue used by the other view models here.
                getData().setValue(response.body());
            }
        });
    }
}
