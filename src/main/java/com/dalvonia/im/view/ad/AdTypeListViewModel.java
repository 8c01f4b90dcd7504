/*
 * Pages through ads of a single type, ten per page. It remembers the last type id so that refresh
 * can repeat the same query from page 1.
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

public class AdTypeListViewModel extends BaseViewModel< List< AdBean > >
{

    private int index = 1;

    /**
     * The type given to the most recent load(String) call, or null before any such call.
     */
    private String typeid;

    public void setIndex( int index )
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * With no type yet, falls back to the no-argument load inherited from BaseViewModel.
     */
    public void refresh()
    {
        index = 1;
        if ( typeid != null )
        {
            load( typeid );
        }
        else
        {
            load();
        }
    }

    public void load(String typeid)
    {
        // Stored before the request, so refresh reuses this type even if the request fails.
        this.typeid = typeid;
        Map<String, String> params = new HashMap<>();
        params.put( "page", "" + index );
        params.put( "size", "10" );
        params.put( "typeid", typeid );
        NetWork.post( NetConfig.OLDNETROOT + "/advert/ad_type_list", this, params, new NetCallBack< List<AdBean> >()
        {
            @Override
            public void onSuccess( Response< List< AdBean > > response )
            {
                // The page advances only on success. Callers switching to another type reset it
                // with setIndex(1) first, as AdListActivity does.
                index++;
                getData().setValue( response.body() );
            }
        } );
    }


}
