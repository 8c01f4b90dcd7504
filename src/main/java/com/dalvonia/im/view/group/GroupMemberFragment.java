/*
 * Deprecated fragment that shows a group's members in a four-column grid and routes taps on the
 * trailing action cells to CreateActivity. onCreate reads the group id from the arguments set by
 * newInstance and connects GroupMemberViewModel's LiveData to the adapter. onActivityCreated
 * attaches the adapter to the list and calls refresh for the first load. refresh is public, so a
 * host can reload the members for the same id.
 */
package com.dalvonia.im.view.group;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.FragmentGroupMemberBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.other.MaxHeightGridLayoutManager;
import com.dalvonia.leiel_android_core.base.BaseFragment;

import java.util.List;

/**
 * 群成员列表
 */
@Deprecated
public class GroupMemberFragment extends BaseFragment {
    private GroupMemberAdapter mGroupMemberAdapter;
    private GroupMemberViewModel mGroupMemberViewModel;
    private Boolean isF = false;
    private FragmentGroupMemberBinding mBinding;
    private String mId;

    /**
     * Creating the fragment through this factory is needed because onCreate reads the "id"
     * argument that it stores.
     */
    public static GroupMemberFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("id", param1);
        GroupMemberFragment fragment = new GroupMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupMemberViewModel = ViewModelProviders.of(this).get(GroupMemberViewModel.class);
        // The adapter exists before the observer is registered, so every update has a target;
        // setNewData then adds the action cells.
        mGroupMemberAdapter = new GroupMemberAdapter(null);
        mGroupMemberViewModel.getData().observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(List<ContactBean> contactBeans) {
                mGroupMemberAdapter.setNewData(contactBeans);
            }
        });
        mId = getArguments().getString("id");
    }

    public void refresh() {
        mGroupMemberViewModel.load(mId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_member, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.list.setLayoutManager(new MaxHeightGridLayoutManager(_mActivity, 4));
        mBinding.list.setAdapter(mGroupMemberAdapter);
        mGroupMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With getI above zero, the last cell opens CreateActivity with isM set and the
                // cell before it opens it without; otherwise only the last cell reacts. Example:
                // with 7 items and getI 1, position 6 passes isM and position 5 does not; with 6
                // items and getI 0, position 5 opens it without isM, and member cells do nothing.
                if (mGroupMemberAdapter.getI() > 0 && position == mGroupMemberAdapter.getData().size() - 1) {
                    Intent intent = new Intent(_mActivity, CreateActivity.class);
                    intent.putExtra("id", mId);
                    intent.putExtra("isM", true);
                    ActivityUtils.startActivity(intent);
                } else if (mGroupMemberAdapter.getI() > 0 && position == mGroupMemberAdapter.getData().size() - 2) {
                    Intent intent = new Intent(_mActivity, CreateActivity.class);
                    intent.putExtra("id", mId);
                    ActivityUtils.startActivity(intent);
                } else if (position == mGroupMemberAdapter.getData().size() - 1) {
                    Intent intent = new Intent(_mActivity, CreateActivity.class);
                    intent.putExtra("id", mId);
                    ActivityUtils.startActivity(intent);
                }
            }
        });
        refresh();
    }
}
