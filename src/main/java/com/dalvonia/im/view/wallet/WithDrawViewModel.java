/*
 * Holds the withdrawal form as public strings and submits them together with the hashed payment
 * code; WithDrawActivity shows its review dialog for any value published on the inherited
 * LiveData.
 */
package com.dalvonia.im.view.wallet;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.BalanceBean;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

/**
 * 提交提现
 */
public class WithDrawViewModel extends BaseViewModel {

    /**
     * Public so the data-bound layout can reach these fields; load reads them at call time, and
     * any field still unset goes into the map as null.
     */
    public String name;
    public String bankname;
    public String cardid;
    public String price;
    public String memo;
    public void load( String paycode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("bankname", bankname);
        map.put("cardid", cardid);
        map.put("price", price);
        map.put("memo", memo);
        // WithDrawActivity passes the MD5 hex digest of the entered payment password here.
        map.put("paycode", paycode);

        NetWork.post(NetConfig.NETROOT + "/somegood/fetch/add", this, map, new NetDialogCallBack<BalanceBean>() {
            @Override
            public void onSuccess( Response<BalanceBean> response) {
                getData().postValue(response.body());
            }
        });
    }


}
