/*
 * Lists ads in a two-column grid below a banner of three fixed images, with a header row that
 * opens an industry-type picker. AdListViewModel loads the first page of all ads at start.
 * AdTypeViewModel fetches the type titles for the picker, and AdTypeListViewModel loads ads of the
 * chosen type. The flag mPickerRequested and the cached mAdTypeBeans tie together the header tap,
 * the picker dialog and onStringClicked. Tapping an ad opens AdDetailActivity, and tapping its add
 * child opens AddAdActivity with the ad's price and pid.
 */
package com.dalvonia.im.view.ad;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityAdListBinding;
import com.dalvonia.im.model.AdBean;
import com.dalvonia.im.model.AdTypeBean;
import com.dalvonia.im.util.BannerImageLoader;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.view.ComDialogFragment.StringListDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdListActivity extends SwipeActivity implements StringListDialogFragment.Listener
{

    private ActivityAdListBinding mBinding;

    private AdListViewModel mAdListViewModel;

    private AdListAdapter mAdListAdapter;

    /**
     * Holds the type list from the latest AdTypeViewModel result, so that onStringClicked can map
     * a picked position back to a type id. It stays null until the first result arrives.
     */
    private @Nullable List<AdTypeBean> mAdTypeBeans;

    private AdTypeViewModel mAdTypeViewModel;
    private AdTypeListViewModel mAdTypeListViewModel;

    /**
     * Set by a header tap and cleared when the dialog is shown. A type list delivered without a
     * tap, such as LiveData redelivering its last value to the new observer after a rotation,
     * therefore opens no dialog.
     */
    private boolean mPickerRequested;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        mBinding = DataBindingUtil.setContentView( this, R.layout.activity_ad_list );
        // The observers registered in initData use mAdListAdapter, which initView creates.
        // LiveData calls observers only once the activity is started, after onCreate returns, so
        // the adapter exists by then.
        initData();
        initView();
    }

    private void initData()
    {
        // ViewModelProviders.of(this) scopes each model to this activity, so the models and their
        // page index outlive configuration changes.
        mAdListViewModel = ViewModelProviders.of( this ).get( AdListViewModel.class );
        mAdListViewModel.getData().observe( this, new Observer<List<AdBean>>()
        {
            @Override
            public void onChanged( @Nullable List<AdBean> items )
            {
                // setNewData replaces the grid's contents with the delivered page instead of
                // appending to them.
                mAdListAdapter.setNewData( items );
            }
        } );
        // Requests page 1 of all ads, since the index starts at 1. The result arrives through the
        // observer above.
        mAdListViewModel.load();
        mAdTypeViewModel = ViewModelProviders.of( this ).get( AdTypeViewModel.class );
        // A new picker dialog is shown only for a type list the header asked for, so each tap on
        // the header opens one.
        mAdTypeViewModel.getData().observe( this, new Observer<List<AdTypeBean>>()
        {
            @Override
            public void onChanged( @Nullable List<AdTypeBean> adTypeBeans )
            {
                mAdTypeBeans = adTypeBeans;
                // Titles are built in list order, so dialog position i maps back to
                // mAdTypeBeans.get(i) in onStringClicked.
                String[] types = new String[ adTypeBeans.size() ];
                for( int i = 0; i < adTypeBeans.size(); i++ )
                {
                    types[ i ] = adTypeBeans.get( i ).getTitle();
                }
                // The cache is updated before this check, so even an unrequested result refreshes
                // mAdTypeBeans.
                if( !mPickerRequested )
                {
                    return;
                }
                mPickerRequested = false;
                StringListDialogFragment dialogFragment = StringListDialogFragment.newInstance( types );
                dialogFragment.show( getSupportFragmentManager(), "StringListDialogFragment" );
            }
        } );
        mAdTypeListViewModel = ViewModelProviders.of( this ).get( AdTypeListViewModel.class );
        mAdTypeListViewModel.getData().observe( this, new Observer<List<AdBean>>()
        {
            @Override
            public void onChanged( @Nullable List<AdBean> adBeans )
            {
                // Ads of a chosen type replace the general list in the same adapter, so the grid
                // shows whichever list arrived last.
                mAdListAdapter.setNewData( adBeans );
            }
        } );

        // The banner here uses local drawable ids, while AdDetailActivity gives the same loader
        // decoded URL strings.
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.banner01);
        images.add(R.drawable.banner02);
        images.add(R.drawable.banner03);

        mBinding.banner.setImageLoader( new BannerImageLoader() );
        mBinding.banner.setImages( images );
        mBinding.banner.start();
    }

    private void initView()
    {

        Toolbar toolbar = setToolbar( null, getString( R.string.recommend ), true );
        toolbar.setTitle( getString( R.string.recommend ) );

        mBinding.list.setLayoutManager( new GridLayoutManager( this, 2 ) );
        mAdListAdapter = new AdListAdapter( null );
        mAdListAdapter.setHeaderViewAsFlow( false );
        // Keeps the header visible alongside the empty view, so the industry picker can still be
        // reached when no ads are listed.
        mAdListAdapter.setHeaderAndEmpty( true );
        TextView headerView = new TextView( this );
        headerView.setGravity( 4 );
        headerView.setText( getString( R.string.industry ) );
        headerView.setGravity( Gravity.CENTER );
        headerView.setBackgroundColor( 0xffffffff );
        // Width -1 is MATCH_PARENT, and the height is 50 dp converted to pixels for this screen's
        // density.
        headerView.setLayoutParams( new FrameLayout.LayoutParams( -1,
                                                                  ConvertUtils.dp2px( 50 ),
                                                                  Gravity.CENTER ) );
        headerView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                Locale locale = getLocale();
                // Set before the request so that the AdTypeViewModel observer opens the picker
                // when this response arrives.
                mPickerRequested = true;
                // the server expects "ms-rMy" for Malay
                mAdTypeViewModel.load( locale.getLanguage().equals( "ms" ) ? "ms-rMy" : locale.getLanguage() );
            }
        } );
        mAdListAdapter.setHeaderView( headerView );
        mAdListAdapter.setEmptyView( getEmptyLayout( R.layout.view_empty_data,
                                                     mBinding.list,
                                                     getString( R.string.no_industry_recommend ),
                                                     null ) );

        mAdListAdapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick( BaseQuickAdapter adapter, View view, int position )
            {
                // Starts AddAdActivity with the clicked ad's price and pid. The add child is
                // visible only on ads whose status is false, as AdListAdapter sets it.
                Intent intent = new Intent( AdListActivity.this, AddAdActivity.class );
                intent.putExtra( "price", mAdListAdapter.getItem( position ).getPrice() );
                intent.putExtra( "pid", mAdListAdapter.getItem( position ).getPid() );
                ActivityUtils.startActivity( intent );
            }
        } );

        mAdListAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position )
            {
                Intent intent = new Intent( AdListActivity.this, AdDetailActivity.class );
                // AdDetailActivity reads the ad back under the same "item" key with
                // getParcelableExtra.
                intent.putExtra( "item", mAdListAdapter.getItem( position ) );
                startActivity( intent );
            }
        } );

        mBinding.list.setAdapter( mAdListAdapter );


    }

    /**
     * Dismissing the picker needs no action, because the request flag was already cleared when the
     * dialog was shown.
     */
    @Override
    public void onDismiss()
    {
    }

    @Override
    public void onStringClicked( int position )
    {
        if( mAdTypeBeans != null )
        {
            // Resets to page 1 before loading the chosen type, because the index otherwise keeps
            // growing after each successful load. The type id comes from the cached list at the
            // dialog's position.
            mAdTypeListViewModel.setIndex( 1 );
            mAdTypeListViewModel.load( mAdTypeBeans.get( position ).getTypeid() );
        }
    }
}
