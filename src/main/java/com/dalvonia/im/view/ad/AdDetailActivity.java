/*
 * Shows one ad received as a Parcelable extra under "item". It binds the ad to the layout, fills a
 * banner carousel from the ad's image list, and offers a dial action for the ad's phone number.
 * onCreate reads the extra once into mItem, and call later reads the phone number from that same
 * field.
 */
package com.dalvonia.im.view.ad;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityAdDetailBinding;
import com.dalvonia.im.model.AdBean;
import com.dalvonia.im.util.BannerImageLoader;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class AdDetailActivity extends SwipeActivity {


    private ActivityAdDetailBinding mBinding;
    private AdBean mItem;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        mBinding = DataBindingUtil.setContentView( this, R.layout.activity_ad_detail );
        Toolbar toolbar = setToolbar( null, getString( R.string.detail ), true );
        toolbar.setTitle( getString( R.string.detail ) );
        // The caller must put an AdBean under "item", as AdListActivity does on an item click,
        // because mItem is used without a null check below.
        mItem = getIntent().getParcelableExtra( "item" );
        mBinding.setItem( mItem );

        // image URLs arrive base64-encoded
        List<String> images = new ArrayList<>();
        if (mItem.getImgs() != null) {
            for (String bs64String : mItem.getImgs()) {
                LogUtils.d(bs64String);
                // Each entry is decoded to bytes and turned into a String with the platform
                // default charset. A null image list leaves the banner with no images.
                images.add(new String(EncodeUtils.base64Decode(bs64String)));
            }
        }

        mBinding.banner.setImageLoader( new BannerImageLoader() );
        mBinding.banner.setImages( images );
        mBinding.banner.start();
    }

    /**
     * Takes a View so it can serve as a click handler. A missing or blank number does nothing.
     * Otherwise ACTION_DIAL opens the dialer with the trimmed number filled in, which needs no
     * call permission.
     */
    public void call( View view )
    {
        // The number is turned into a String with toString, so getTel need not return a String.
        String tel = mItem.getTel() == null ? null : mItem.getTel().toString();
        if (tel != null && tel.trim().length() > 0) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel.trim())));
        }
    }


}
