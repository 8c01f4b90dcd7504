/*
 * Shows a user's profile: an editable photo grid and a cover header loaded through
 * UpdateGirlInfoViewModel, plus two tabs of that user's video and image posts. The user id and
 * name come from intent extras. The info observer is registered before the request is sent, so
 * onChanged fills the binding, the cover and the photo grid. goToGirlPhoto then reuses the photo
 * beans kept from the last update.
 */
package com.dalvonia.im.view.gift;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivityGiftGirlBinding;
import com.dalvonia.im.model.GirlInfoBean;
import com.dalvonia.im.util.TabsAdapter;
import com.dalvonia.im.view.imgmoment.ImgAdapter;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GiftGirlActivity extends SwipeActivity {


    /**
     * Intent extra key for the profile's user id; this id is compared with the signed-in id to
     * decide whether the edit controls show.
     */
    public static final String USERID = "TCHATID";
    public static final String USERNAME = "USERNAME";
    private ActivityGiftGirlBinding mBinding;
    private String mUserId;
    /**
     * Photo beans from the latest info update, passed to the photo screen; mImgs holds only their
     * pic strings for the grid.
     */
    private List<GirlInfoBean.ImgsBean> mImgs1;
    private ArrayList<String> mImgs;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding =  DataBindingUtil.setContentView(this, R.layout.activity_gift_girl);
        mUserId = getIntent().getStringExtra(USERID);
        mName = getIntent().getStringExtra(USERNAME);
        // The edit controls show only when the profile belongs to the signed-in user.
        if (MyApp.getInstance().getId().equals(mUserId)) {
            mBinding.editPhoto.setVisibility(View.VISIBLE);
            mBinding.editInfo.setVisibility(View.VISIBLE);
        } else {
            mBinding.editPhoto.setVisibility(View.GONE);
            mBinding.editInfo.setVisibility(View.GONE);
        }
        final ImgAdapter imgAdapter = new ImgAdapter(null);
        // Tapping any photo opens the full photo screen, whatever its position.
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goToGirlPhoto(view);
            }
        });
        mBinding.photoList.setLayoutManager(new GridLayoutManager(this,4));
        mBinding.photoList.setAdapter(imgAdapter);
        // Shown while the grid has no photos.
        imgAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.photoList,
                "还没有上传相册哦",null));

        setToolbar(null,mName,true).setTitle(mName);
        mViewPager = (ViewPager)findViewById(R.id.pager);
        mTabLayout = (TabLayout)findViewById(R.id.tab);
        ArrayList<Fragment> fragments = new ArrayList<>(); 
        // Both tabs use the same fragment for this user, one filtered to video posts and one to
        // image posts.
        fragments.add(GiftGirlVideoListFragment.newInstance(mUserId, GiftGirlListViewModel.VIDEOTYPE));
        fragments.add(GiftGirlVideoListFragment.newInstance(mUserId, GiftGirlListViewModel.IMAGETYPE));
        ArrayList<String> tabs = new ArrayList<>(); 
        tabs.add("视频");
        tabs.add("图文");
        
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(adapter);
        // Keeps up to three pages off screen, so both tab fragments stay alive while switching.
        mViewPager.setOffscreenPageLimit(3); //设置最多加载个数
        mTabLayout.setupWithViewPager(mViewPager);//给Tabs设置适配器
        
         
        final UpdateGirlInfoViewModel updateGirlInfoViewModel = ViewModelProviders.of(this).get(UpdateGirlInfoViewModel.class);
        // Each info update rebinds the header, loads the cover and replaces the grid data with the
        // pics of the returned photos.
        updateGirlInfoViewModel.getInfo().observe(this, new Observer<GirlInfoBean>() {
            @Override
            public void onChanged(GirlInfoBean baseResponse) {             
                mBinding.setItem(updateGirlInfoViewModel);
                GlideImageLoader.loadImageView(GiftGirlActivity.this,baseResponse.getCover(),mBinding.bg01);
                mImgs = new ArrayList<>();
                mImgs1 = baseResponse.getImgs();
                 for(GirlInfoBean.ImgsBean imgsBean : mImgs1){
                     mImgs.add(imgsBean.getPic());
                 } 
                 imgAdapter.setNewData(mImgs);
            }
        });
          // Sent after the observer is attached, so the result reaches onChanged.
          updateGirlInfoViewModel.get(mUserId);
        
    }

    public void goToGirlPhoto(View view) {
        Intent intent = new Intent(this,GirlPhotoActivity.class);
        intent.putExtra("TCHATGIRLID",mUserId);
        // mImgs1 is set by the first info update and is null until then.
        intent.putParcelableArrayListExtra("TCHATIMGPATH",(ArrayList<? extends Parcelable>) mImgs1);
        ActivityUtils.startActivity(intent);
    }

    public void goToGirlInfo(View view) {
        // Opens the info screen without passing any user id.
        ActivityUtils.startActivity(GirlInfoActivity.class);
    }
}
