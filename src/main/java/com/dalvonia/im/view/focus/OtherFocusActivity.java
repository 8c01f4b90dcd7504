/*
 * Lists the entries returned by OtherFocusViewModel in a FocusAdapter RecyclerView, using the
 * R.layout.activity_my_fans binding and the R.string.my_fans title. Each row's follow state is
 * toggled through FocusViewModel and FocusCancelViewModel from the imgmoment package. Each emits
 * an Integer that its observer uses as the row to rewrite and rebind. Tapping a row body opens
 * MyPhotoActivity.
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
import com.dalvonia.im.databinding.ActivityMyFansBinding;
import com.dalvonia.im.model.FocusBean;
import com.dalvonia.im.view.imgmoment.FocusCancelViewModel;
import com.dalvonia.im.view.imgmoment.FocusViewModel;
import com.dalvonia.im.view.imgmoment.MyPhotoActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

import java.util.List;

/**
 * 朋友圈粉丝
 *
 */
public class OtherFocusActivity extends SwipeActivity {
    private ActivityMyFansBinding mBinding;
    private FocusAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=DataBindingUtil.setContentView(this, R.layout.activity_my_fans);
        setToolbar(null, getString(R.string.my_fans), true);
        OtherFocusViewModel model= ViewModelProviders.of(this).get(OtherFocusViewModel.class);
        // mAdapter is looked up when the observer runs, so it targets the adapter assigned after
        // load().
        model.getData().observe(this, new Observer<List<FocusBean>>() {
            @Override
            public void onChanged(@Nullable List<FocusBean> list) {
                mAdapter.setNewData(list);
            }
        });
        model.load();
        mAdapter=new FocusAdapter(null);
        final FocusCancelViewModel focusCancelVideoViewModel= ViewModelProviders.of(this).get(FocusCancelViewModel.class);
        focusCancelVideoViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // On an unfollow result, the emitted index selects the row, which becomes "2" and
                // is redrawn with R.string.add_foucs.
                FocusBean bean=mAdapter.getItem(integer);
                bean.setStatus("2");
                mAdapter.notifyItemChanged(integer,bean);
            }
        });

        final FocusViewModel focusVideoViewModel= ViewModelProviders.of(this).get(FocusViewModel.class);
        focusVideoViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // On a follow result, the row becomes "1" and is redrawn with
                // R.string.together_foucs.
                FocusBean bean=mAdapter.getItem(integer);
                bean.setStatus("1");
                mAdapter.notifyItemChanged(integer,bean);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FocusBean item=mAdapter.getItem(position);
                // Only "1" unfollows; a "0" or "2" row is followed. For example, a "2" row at
                // position 0 calls focusVideoViewModel.load(uid, 0), and the follow observer then
                // sets it to "1".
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
                Intent intent=new Intent(OtherFocusActivity.this,MyPhotoActivity.class);
                // The photo screen gets the row's to_userid as "uid" and the nickname plus
                // R.string.life as "name".
                intent.putExtra("uid",mAdapter.getItem(position).getTo_userid());
                intent.putExtra("name",mAdapter.getItem(position).getNickname()+getString(R.string.life));
                startActivity(intent);
            }
        });
        // The empty view is titled R.string.no_fans_title01, and BaseQuickAdapter shows it while
        // the list is empty.
        mAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data,mBinding.list,getString(R.string.no_fans_title01),null));
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(mAdapter);
        mBinding.list.addItemDecoration(new SimpleDividerDecoration(this));
    }
}
