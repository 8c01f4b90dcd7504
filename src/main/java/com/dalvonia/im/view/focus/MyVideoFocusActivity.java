/*
 * Shows the list from VideoMyFocusViewModel in a FocusAdapter RecyclerView and toggles each row's
 * follow state through FocusCancelVideoViewModel and FocusVideoViewModel from the video package.
 * The adapter is created before load() is called, so mAdapter is assigned before any list can
 * arrive. The Integer each toggle view model emits picks the row to rewrite, and a tap on a row
 * body opens UserVideoListActivity.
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
import com.dalvonia.im.databinding.ActivityMyVideoFocusBinding;
import com.dalvonia.im.model.FocusBean;
import com.dalvonia.im.view.video.FocusCancelVideoViewModel;
import com.dalvonia.im.view.video.FocusVideoViewModel;
import com.dalvonia.im.view.video.UserVideoListActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

import java.util.List;

/**
 * 我的心情圈关注
 *
 */
public class MyVideoFocusActivity extends SwipeActivity {
    private ActivityMyVideoFocusBinding mBinding;
    private FocusAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=DataBindingUtil.setContentView(this, R.layout.activity_my_video_focus);
        setToolbar(null, getString(R.string.my_focus), true);
        VideoMyFocusViewModel model= ViewModelProviders.of(this).get(VideoMyFocusViewModel.class);
        model.getData().observe(this, new Observer<List<FocusBean>>() {
            @Override
            public void onChanged(@Nullable List<FocusBean> list) {
                mAdapter.setNewData(list);
            }
        });
        mAdapter=new FocusAdapter(null);
        model.load();
        // The fully qualified class literal names the same imported FocusCancelVideoViewModel, and
        // ViewModelProviders keys the instance by class within this activity.
        final FocusCancelVideoViewModel focusCancelVideoViewModel= ViewModelProviders.of(this).get(com.dalvonia.im.view.video.FocusCancelVideoViewModel.class);
        focusCancelVideoViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // The emitted Integer indexes the adapter; that row becomes "2" and is rebound
                // with the R.string.add_foucs label.
                FocusBean bean=mAdapter.getItem(integer);
                bean.setStatus("2");
                mAdapter.notifyItemChanged(integer,bean);
            }
        });

        final FocusVideoViewModel focusVideoViewModel= ViewModelProviders.of(this).get(FocusVideoViewModel.class);
        focusVideoViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Sets "1" and rebinds, so the row shows R.string.together_foucs and its button is
                // no longer selected.
                FocusBean bean=mAdapter.getItem(integer);
                bean.setStatus("1");
                mAdapter.notifyItemChanged(integer,bean);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position from BaseQuickAdapter indexes the adapter data directly, since no
                // header view is added here.
                FocusBean item=mAdapter.getItem(position);
                // "0" and "1" (followed, one way or both) trigger an unfollow. "2" and any other
                // status trigger a follow.
                if(item.getStatus().equals("0") || item.getStatus().equals("1")){
                    focusCancelVideoViewModel.load(item.getTo_userid(),position);
                }else{
                    // For example, a tap on a "2" row at position 5 calls
                    // focusVideoViewModel.load(uid, 5). The follow observer then receives 5 and
                    // sets that row to "1".
                    focusVideoViewModel.load(item.getTo_userid(),position);
                }

            }
        });
        // The empty view uses R.string.no_focus_data_title01, and BaseQuickAdapter shows it while
        // the data list is empty.
        mAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data,mBinding.list,getString(R.string.no_focus_data_title01),null));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(MyVideoFocusActivity.this,UserVideoListActivity.class);
                // "uid" is the row's to_userid, and "name" is the nickname followed by
                // R.string.circle.
                intent.putExtra("uid",mAdapter.getItem(position).getTo_userid());
                intent.putExtra("name",mAdapter.getItem(position).getNickname()+getString(R.string.circle));
                startActivity(intent);
            }
        });
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(mAdapter);
        mBinding.list.addItemDecoration(new SimpleDividerDecoration(this));
    }
}
