/*
 * Pages through all ads ten at a time. Each call posts the page number and size to the adds
 * endpoint and publishes the returned page as this model's data.
 */
package com.dalvonia.im.view.ad;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.AdBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdListViewModel extends BaseViewModel< List< AdBean > >
{

    /**
     * The 1-based page number for the next request. It advances only on success, so a failed load
     * asks for the same page again on the next call.
     */
    private int index = 1;

    public void setIndex( int index )
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Restarts the paging: with index at 5, this requests page 1, and a successful reply leaves
     * index at 2.
     */
    public void refresh()
    {
        index = 1;
        load();
    }

    @Override
    public void load()
    {
        Map<String, String> params = new HashMap<>();
        params.put( "page", "" + index );
        params.put( "size", "10" );
        NetWork.post( NetConfig.OLDNETROOT + "/advert/adds", this, params, new NetCallBack< List<AdBean> >()
        {
            @Override
            public void onSuccess( Response< List< AdBean > > response )
            {
                index++;
                getData().setValue( response.body() );
            }
        } );
    }


}
