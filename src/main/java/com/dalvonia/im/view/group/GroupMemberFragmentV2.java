/*
 * Shows a group's members in a four-column grid and turns taps on them into screens: the trailing
 * cells open CreateActivity, with the group id and sometimes an isM flag, and the other cells open
 * PersonActivity for that member. The adapter is built in onCreate and filled through refresh by
 * whoever holds the fragment. It is bound to the list and given its click handler in
 * onActivityCreated. GroupStatusManager, which GroupStatusViewModel writes to, decides whether
 * member cells respond at all.
 */
package com.dalvonia.im.view.group;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.FragmentGroupMemberBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.other.GroupStatusManager;
import com.dalvonia.im.other.MaxHeightGridLayoutManager;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.leiel_android_core.base.BaseFragment;

import java.util.List;

public class GroupMemberFragmentV2 extends BaseFragment {

    /**
     * Created in onCreate, so refresh and getGroupMemberAdapter hit null before that. A value
     * passed to setGroupMemberAdapter before onCreate is replaced there, and one passed after
     * onActivityCreated is never bound to the list.
     */
    private GroupMemberAdapter mGroupMemberAdapter;
    private String mId;
    private FragmentGroupMemberBinding mBinding;
    private Boolean isF = false;
    public GroupMemberFragmentV2() {
    }

    public GroupMemberAdapter getGroupMemberAdapter() {
        return mGroupMemberAdapter;
    }

    public void setGroupMemberAdapter(GroupMemberAdapter groupMemberAdapter) {
        mGroupMemberAdapter = groupMemberAdapter;
    }

    public static GroupMemberFragmentV2 newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        GroupMemberFragmentV2 fragment = new GroupMemberFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGroupMemberAdapter = new GroupMemberAdapter(null);
        // getArguments is non-null only when the fragment was made through newInstance; a fragment
        // built with the bare constructor throws on the next line.
        Bundle arguments = getArguments();
        mId = arguments.getString("id");
    }


    public void refresh(List<ContactBean> list){
        // Data may arrive before the view exists, since the adapter lives from onCreate on; the
        // grid shows it once onActivityCreated binds the adapter.
        mGroupMemberAdapter.setNewData(list);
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

                Intent intent;

                // Branches are tried in order, so a two-item list whose second item has a status
                // other than 1 opens CreateActivity without extras, even when getI() is above
                // zero. With six items and getI() above zero, position 5 opens it with id and isM,
                // position 4 with id only, and positions 0 to 3 open PersonActivity.
                if (mGroupMemberAdapter.getData().size() == 2 && mGroupMemberAdapter.getItem(position).getStatus() != 1 && position == 1) {
                    intent = new Intent(_mActivity, CreateActivity.class);
                } else if (mGroupMemberAdapter.getI() > 0 && position == mGroupMemberAdapter.getData()
                        .size() - 1) {

                    intent = new Intent(_mActivity, CreateActivity.class);
                    intent.putExtra("id", mId);
                    intent.putExtra("isM", true);

                } else if (mGroupMemberAdapter.getI() > 0&&position == mGroupMemberAdapter
                        .getData().size() - 2) {

                    intent = new Intent(_mActivity, CreateActivity.class);
                    intent.putExtra("id", mId);
                } else if (position == mGroupMemberAdapter.getData().size() - 1) {


                    intent = new Intent(_mActivity, CreateActivity.class);
                    intent.putExtra("id", mId);
                }else{

                    // While GroupStatusManager.get is true for this group, member taps start
                    // nothing.
                    if(GroupStatusManager.get(mId))
                        return;

                    ContactBean item1 = new ContactBean();
                    // Falls back to getUserid when the member has no id.
                    item1.setUid(mGroupMemberAdapter.getItem(position).getId() == null ?
                            mGroupMemberAdapter.getItem(position).getUserid() : mGroupMemberAdapter
                            .getItem(position).getId());

                    intent = new Intent(_mActivity, PersonActivity.class);
                    intent.putExtra("item", (Parcelable) item1);
                }
                ActivityUtils.startActivity(intent);
            }
        });
    }

}
