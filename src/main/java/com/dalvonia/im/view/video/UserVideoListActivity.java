/*
 * Shows one user's videos in a three-column grid and, when that user is the signed-in account,
 * lets them mark videos and delete them. onCreate reads the name and uid extras, registers
 * observers on two view models, then builds the adapter and starts the first load; the observers
 * only touch the adapter when data arrives, by which time it exists. In manage mode the toolbar
 * swaps a manage entry for cancel and complete entries. Complete gathers the videos the adapter
 * marks for deletion into comma-separated id strings for the delete view model, whose reply
 * removes the matching rows.
 */
package com.dalvonia.im.view.video;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivityUserVideoListBinding;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.im.view.focus.MyVideoFansActivity;
import com.dalvonia.im.view.focus.MyVideoFocusActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.List;

public class UserVideoListActivity extends SwipeActivity {

    private ActivityUserVideoListBinding mBinding;
    private UserVideoListViewModel mVideoListViewModel;
    /**
     * User whose videos are listed; compared with the current account id to enable owner-only
     * controls, and passed on to the full-screen list.
     */
    private String mUid;
    private UserVideoAdapter mUserVideoAdapter;
    private DelVideoViewModel mDelVideoViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_video_list);
        String name = getIntent().getStringExtra("name");
        Toolbar toolbar = setToolbar(null, name, true);
        mUid = getIntent().getStringExtra("uid");
        // Owner-only branch: the extra root view and the manage menu appear only when the listed
        // uid equals the current account id, so other users' lists get neither.
        if (MyApp.getInstance().getId().equals(mUid)) {
            mBinding.root.setVisibility(View.VISIBLE);
            toolbar.inflateMenu(R.menu.manager);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Menu positions are fixed: item 0 is shown outside manage mode, items 1 and 2
                    // inside it, and each case below restores that pairing.
                    Menu menu = toolbar.getMenu();
                    switch (item.getItemId()) {
                        case R.id.manager:
                            // The guard keeps a repeated tap on manage from toggling manage mode
                            // back off.
                            if (!mUserVideoAdapter.isManager()) {
                                mUserVideoAdapter.setManager(!mUserVideoAdapter.isManager());
                                menu.getItem(0).setVisible(false);
                                menu.getItem(1).setVisible(true);
                                menu.getItem(2).setVisible(true);
                            }
                            break;
                        case R.id.cancel:
                            mUserVideoAdapter.setManager(!mUserVideoAdapter.isManager());
                            menu.getItem(0).setVisible(true);
                            menu.getItem(1).setVisible(false);
                            menu.getItem(2).setVisible(false);
                            break;
                        case R.id.complete:
                            // Each marked video adds its id and its getAly_id value followed by a
                            // comma, so marked ids 7 and 9 give ids "7,9,"; with nothing marked
                            // both strings stay empty and are still sent.
                            String ids = ""
                                    , aly_ids = "";
                            for (VideoListBean publicCircleBean : mUserVideoAdapter.getData()) {
                                if (publicCircleBean.isDel()) {
                                    ids += publicCircleBean.getId() + ",";
                                    aly_ids += publicCircleBean.getAly_id() + ",";
                                }
                            }
                            mDelVideoViewModel.load(ids, aly_ids);
                            // Manage mode ends at once, before the delete reply arrives; rows
                            // disappear only when the observer below receives the result.
                            mUserVideoAdapter.setManager(!mUserVideoAdapter.isManager());
                            menu.getItem(0).setVisible(true);
                            menu.getItem(1).setVisible(false);
                            menu.getItem(2).setVisible(false);
                            break;
                    }
                    return true;
                }
            });
        }
        mDelVideoViewModel = ViewModelProviders.of(this).get(DelVideoViewModel.class);
        mDelVideoViewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // String.split drops trailing empty strings, so "7,9," yields only "7" and "9";
                // each id is then matched against the adapter's current items and matching rows
                // are removed.
                String[] s1 = s.split(",");
                List<VideoListBean> videoListBeans = mUserVideoAdapter.getData();
                for (String id : s1) {
                    for (int i = 0; i < videoListBeans.size(); i++) {
                        if (videoListBeans.get(i).getId().equals(id)) {
                            mUserVideoAdapter.remove(i);
                        }
                    }
                }
                ToastUtils.showLong(R.string.delete_ok);
            }
        });
        mVideoListViewModel = ViewModelProviders.of(this).get(UserVideoListViewModel.class);
        mVideoListViewModel.getData().observe(this, new Observer<List<VideoListBean>>() {
            @Override
            public void onChanged(List<VideoListBean> circleBeans) {
                // Replaces the whole list with the fetched page and swaps the loading placeholder
                // for the no-videos view, which appears only when the page is empty.
                mUserVideoAdapter.setNewData(circleBeans);
                mUserVideoAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.list, getString(R.string.no_send_video), null));
            }
        });
        // The second argument tells the adapter whether the viewer owns this list.
        mUserVideoAdapter = new UserVideoAdapter(null, mUid.equals(MyApp.getInstance().getId()));
        mBinding.list.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.list.setAdapter(mUserVideoAdapter);

        // The list observer is already registered, so the first page goes straight into the
        // adapter when it arrives.
        mVideoListViewModel.load(mUid);
        mUserVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(UserVideoListActivity.this, VideoListActivity.class);
                intent.putExtra("uid", mUid);
                // The uid and the tapped grid position are the only extras VideoListActivity
                // receives.
                intent.putExtra("pos", position);
                ActivityUtils.startActivity(intent);
            }
        });
        // Loading placeholder that stays until the list observer replaces it.
        mUserVideoAdapter.setEmptyView(getEmptyLayout(R.layout.view_loading, mBinding.list, getString(R.string.loading_wait), null));
    }

    /**
     * Starts MyVideoFocusActivity with no extras, so the listed uid is not passed on.
     */
    public void goToMyFocus(View view) {
        ActivityUtils.startActivity(MyVideoFocusActivity.class);
    }

    /**
     * Like goToMyFocus, starts MyVideoFansActivity without passing the listed uid.
     */
    public void goToMyFans(View view) {
        ActivityUtils.startActivity(MyVideoFansActivity.class);
    }
}
