/*
 * Shows the groups the user belongs to and opens a group chat when one is tapped.
 * GroupListViewModel supplies the list through LiveData, and each update replaces the adapter's
 * data. When the list is empty, an empty view invites the user to create a group and opens
 * CreateActivity on tap. Rows use a divider decoration and a vertical linear layout.
 */
package com.dalvonia.im.view.group;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.dalvonia.im.R;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 群列表
 */
public class GroupListActivity extends SwipeActivity {

    private GroupListViewModel mGroupListViewModel;
    private RecyclerView mRecyclerView;
    private GroupListAdapter mAdapter;
    private Toolbar mToolbar;
    private RecyclerViewSkeletonScreen skeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        mToolbar = (Toolbar) findViewById(R.id.view_toolbar);
        mRecyclerView = (RecyclerView) findViewById(com.dalvonia.leiel_android_core.R.id.list);
        setToolbar(mToolbar, getString(R.string.my_group), true);
        mGroupListViewModel = ViewModelProviders.of(this).get(GroupListViewModel.class);
        mGroupListViewModel.getData().observe(this, new Observer<List<GroupInfoBean>>() {
            @Override
            public void onChanged(List<GroupInfoBean> groups) {
                mAdapter.setNewData(groups);
            }
        });
        // Observing with this ties delivery to the activity's lifecycle, so updates stop once the
        // activity is destroyed.
        mGroupListViewModel.load();

        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this));
        mAdapter = new GroupListAdapter(null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the last list the view
                // model delivered.
                GroupInfoBean contactBean = mAdapter.getData().get(position);
                // The group id becomes a String by concatenation, for example 42 becomes "42", and
                // serves as the conversation target id, with the group name as the title.
                RongIM.getInstance().startConversation(GroupListActivity.this, Conversation.ConversationType.GROUP, contactBean.getId() + "", contactBean.getGroup_name());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Clicking the empty layout opens group creation, which gives the user a next step from an
        // empty list.
        mAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mRecyclerView, getString(R.string.no_group_and_make_it), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(CreateActivity.class);
            }
        }));

    }
}
