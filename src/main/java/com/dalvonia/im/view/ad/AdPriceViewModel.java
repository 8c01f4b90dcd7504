/*
 * Posts to the adds endpoint with no parameters and publishes the body, read as a list of
 * CollectionListBean, as this model's data. The raw BaseViewModel type lets the data hold that
 * list.
 */
package com.dalvonia.im.view.ad;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.CollectionListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AdPriceViewModel extends BaseViewModel
{

    @Override
    public void load()
    {
        NetWork.post( NetConfig.OLDNETROOT + "/advert/adds", this, null, new NetCallBack< List< CollectionListBean > >()
        {
            @Override
            public void onSuccess( Response< List< CollectionListBean > > response )
            {
                getData().setValue( response.body() );
            }
        } );
    }


}
