/*
 * Fetches the list of ad types for a language code from the TEMP root through a NetDialogCallBack
 * and publishes it as data. AdListActivity turns the type titles into picker entries.
 */
package com.dalvonia.im.view.ad;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.AdTypeBean;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdTypeViewModel extends BaseViewModel< List< AdTypeBean > >
{

    /**
     * The language is sent as given. AdListActivity passes the locale's language code, or "ms-rMy"
     * for Malay.
     */
    public void load(String language)
    {
        Map<String, String> params = new HashMap<>();
        params.put("language", language);
        NetWork.post( NetConfig.TEMP + "/advert/adtype", this, params, new NetDialogCallBack< List<AdTypeBean> >()
        {
            @Override
            public void onSuccess( Response< List< AdTypeBean > > response )
            {
                getData().setValue( response.body() );
            }
        } );
    }


}
