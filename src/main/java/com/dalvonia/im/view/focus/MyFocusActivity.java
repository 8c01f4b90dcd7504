/*
 * Shows the list from MyFocusViewModel in a FocusAdapter RecyclerView and lets each row be
 * unfollowed or followed from its button. FocusCancelViewModel and FocusViewModel are
 * activity-scoped, and each emits an Integer that its observer treats as a row index. The observer
 * rewrites that row's status and rebinds it. The adapter's data is the state shared by the click
 * handlers and the observers, and tapping a row body opens MyPhotoActivity.
 */
package com.dalvonia.im.view.focus;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityMyFocusBinding;
import com.dalvonia.im.model.FocusBean;
import com.dalvonia.im.view.imgmoment.FocusCancelViewModel;
import com.dalvonia.im.view.imgmoment.FocusViewModel;
import com.dalvonia.im.view.imgmoment.MyPhotoActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

import java.util.List;

/**
 * 我的朋友圈关注
 *
 */
public class MyFocusActivity extends SwipeActivity {
    private ActivityMyFocusBinding mBinding;
    private FocusAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=DataBindingUtil.setContentView(this, R.layout.activity_my_focus);
        setToolbar(null, getString(R.string.my_foucs), true);
        MyFocusViewModel model= ViewModelProviders.of(this).get(MyFocusViewModel.class);
        // The observer reads the mAdapter field when it fires, not when it is registered, so the
        // adapter assigned a few lines below is the one it fills.
        model.getData().observe(this, new Observer<List<FocusBean>>() {
            @Override
            public void onChanged(@Nullable List<FocusBean> list) {
                mAdapter.setNewData(list);
            }
        });
        model.load();
        mAdapter=new FocusAdapter(null);
        mAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data,mBinding.list,getString(R.string.no_focus_data_title01),null));
        final FocusCancelViewModel focusCancelVideoViewModel= ViewModelProviders.of(this).get(FocusCancelViewModel.class);
        focusCancelVideoViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // The Integer is used as an adapter index: that row becomes status "2" and is
                // rebound, so FocusAdapter shows R.string.add_foucs on it.
                FocusBean bean=mAdapter.getItem(integer);
                bean.setStatus("2");
                mAdapter.notifyItemChanged(integer,bean);
            }
        });

        final FocusViewModel focusVideoViewModel= ViewModelProviders.of(this).get(FocusViewModel.class);
        focusVideoViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Setting "1" makes the rebound row show R.string.together_foucs, unselected.
                FocusBean bean=mAdapter.getItem(integer);
                bean.setStatus("1");
                mAdapter.notifyItemChanged(integer,bean);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FocusBean item=mAdapter.getItem(position);
                // Both "0" and "1" send an unfollow; anything else sends a follow. For example, a
                // row at position 3 with status "0" is tapped and
                // focusCancelVideoViewModel.load(uid, 3) runs. Its observer receives 3 and sets
                // "2". A second tap follows and sets "1", so these handlers never return the row
                // to "0".
                if(item.getStatus().equals("0")){
                    focusCancelVideoViewModel.load(item.getTo_userid(),position);
                }else if(item.getStatus().equals("1")){
                    focusCancelVideoViewModel.load(item.getTo_userid(),position);
                }else{
                    focusVideoViewModel.load(item.getTo_userid(),position);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(MyFocusActivity.this,MyPhotoActivity.class);
                // The opened screen receives the user's to_userid as "uid" and a title built from
                // the nickname followed by R.string.life.
                intent.putExtra("uid",mAdapter.getItem(position).getTo_userid());
                intent.putExtra("name",mAdapter.getItem(position).getNickname()+getString(R.string.life));
                startActivity(intent);
            }
        });
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(mAdapter);
        mBinding.list.addItemDecoration(new SimpleDividerDecoration(this));
    }
}
