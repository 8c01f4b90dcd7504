/*
 * Submits a new ad. The ten arguments become the form parameters of one post to the ad endpoint,
 * and the server's reply body is published as this model's String data.
 */
package com.dalvonia.im.view.ad;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class AdUploadViewModel extends BaseViewModel<String>
{

    /**
     * Each argument is put in the map under the server's field name and sent as given, with no
     * checks.
     */
    public void load(String typeid,String imgs,String tel,String amount,String pid,String value,String price,String intro,String company_name,String address)
    {
        Map<String, String> params = new HashMap<>();
        params.put( "typeid", typeid );
        params.put( "imgs", imgs );
        params.put( "tel", tel );
        params.put( "amount", amount );
        params.put( "pid", pid );
        params.put( "value", value );
        params.put( "price", price );
        params.put("intro", intro);
        params.put("company_name", company_name);
        params.put("address", address);
        NetWork.post( NetConfig.OLDNETROOT + "/advert/ad", this, params, new NetCallBack<String>()
        {
            @Override
            public void onSuccess( Response< String > response )
            {
                // The reply is published as a raw string, and observers interpret it.
                getData().setValue( response.body() );
            }
        } );
    }


}
