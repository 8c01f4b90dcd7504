/*
 * Shows the list loaded by VideoFansViewModel in a FocusAdapter RecyclerView and lets each row be
 * followed or unfollowed through FocusVideoViewModel and FocusCancelVideoViewModel from the video
 * package. Each of those emits an Integer that the observers here treat as a row index, rewriting
 * that row's status and rebinding it. Tapping a row body opens UserVideoListActivity for that
 * user.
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
import com.dalvonia.im.databinding.ActivityMyVideoFansBinding;
import com.dalvonia.im.model.FocusBean;
import com.dalvonia.im.view.video.FocusCancelVideoViewModel;
import com.dalvonia.im.view.video.FocusVideoViewModel;
import com.dalvonia.im.view.video.UserVideoListActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

import java.util.List;

/**
 * 我的心情圈粉丝
 *
 */
public class MyVideoFansActivity extends SwipeActivity {
    private ActivityMyVideoFansBinding mBinding;
    private FocusAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=DataBindingUtil.setContentView(this, R.layout.activity_my_video_fans);
        setToolbar(null, getString(R.string.my_fans), true);
        VideoFansViewModel model= ViewModelProviders.of(this).get(VideoFansViewModel.class);
        // mAdapter is read when the observer fires, so the list goes to the adapter created just
        // after load().
        model.getData().observe(this, new Observer<List<FocusBean>>() {
            @Override
            public void onChanged(@Nullable List<FocusBean> list) {
                mAdapter.setNewData(list);
            }
        });
        model.load();
        mAdapter=new FocusAdapter(null);
        final FocusCancelVideoViewModel focusCancelVideoViewModel= ViewModelProviders.of(this).get(FocusCancelVideoViewModel.class);
        focusCancelVideoViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // After an unfollow result, the row at the emitted index is set to "2", so its
                // button shows R.string.add_foucs.
                FocusBean bean=mAdapter.getItem(integer);
                bean.setStatus("2");
                mAdapter.notifyItemChanged(integer,bean);
            }
        });

        final FocusVideoViewModel focusVideoViewModel= ViewModelProviders.of(this).get(FocusVideoViewModel.class);
        focusVideoViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // A follow result sets "1", which shows R.string.together_foucs.
                FocusBean bean=mAdapter.getItem(integer);
                bean.setStatus("1");
                mAdapter.notifyItemChanged(integer,bean);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FocusBean item=mAdapter.getItem(position);
                // Here only "1" sends an unfollow; "0", "2" and any other status send a follow.
                // For example, a row at "0" that is tapped goes through focusVideoViewModel and
                // ends at "1". A second tap then unfollows it to "2".
                if(item.getStatus().equals("1")){
                    focusCancelVideoViewModel.load(item.getTo_userid(),position);
                }else{
                    focusVideoViewModel.load(item.getTo_userid(),position);
                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(MyVideoFansActivity.this,UserVideoListActivity.class);
                // "uid" carries the row's to_userid, and "name" carries the nickname with
                // R.string.circle appended.
                intent.putExtra("uid",mAdapter.getItem(position).getTo_userid());
                intent.putExtra("name",mAdapter.getItem(position).getNickname()+getString(R.string.circle));
                startActivity(intent);
            }
        });
        // The empty view, titled R.string.no_fans_title01, is set before the adapter is attached
        // to the list. BaseQuickAdapter shows it while the data list is empty.
        mAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data,mBinding.list,getString(R.string.no_fans_title01),null));
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(mAdapter);
        mBinding.list.addItemDecoration(new SimpleDividerDecoration(this));
    }
}
