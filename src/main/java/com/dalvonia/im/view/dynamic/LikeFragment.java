/*
 * Shows DynaicBean items for one user, loaded by DynamicMsgListViewModel, and opens
 * MsgDetailActivity for a tapped row. The user id passes from newInstance through the arguments
 * bundle into the view model's load call. onCreateView only inflates the layout and finds the
 * RecyclerView; onActivityCreated then sets up the layout manager, the view model observer, the
 * adapter, the empty view and the divider.
 */
package com.dalvonia.im.view.dynamic;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.model.DynaicBean;
import com.dalvonia.leiel_android_core.base.BaseFragment;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

import java.util.List;

public class LikeFragment extends BaseFragment {

    private MsgListAdapter mMsgVideoAdapter;

    private RecyclerView mRecyclerView;


    public static LikeFragment newInstance(String userid) {

        Bundle args = new Bundle();
        // Kept in arguments so it survives recreation of the fragment; read back under the userid
        // key in onActivityCreated.
        args.putString("userid",userid);
        LikeFragment fragment = new LikeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_like, container, false);
        // The list id is taken from the core library's resources rather than the app's R.
        mRecyclerView = (RecyclerView) rootView.findViewById(com.dalvonia.leiel_android_core.R.id.list);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // Scoped to this fragment, so the view model and its page counter outlive configuration
        // changes.
        DynamicMsgListViewModel viewModel = ViewModelProviders.of(this).get(DynamicMsgListViewModel.class);
        // The observer refers to mMsgVideoAdapter, which is only created below; LiveData delivers
        // once the fragment is started, after this method has returned.
        viewModel.getData().observe(this, new Observer<List<DynaicBean>>() {
            @Override
            public void onChanged(List<DynaicBean> dynaicBeans) {
                // setNewData swaps in the whole list, so every delivered page replaces what was
                // shown before.
                mMsgVideoAdapter.setNewData(dynaicBeans);
            }
        });
        // Requests the page at the view model's current index, 1 on first load. A retained view
        // model that already holds data redelivers it to the observer instead.
        if (viewModel.getData().getValue() == null) {
            viewModel.load(getArguments().getString("userid"));
        }

        // Begins with no data, so the empty view set below stays visible until the first page
        // arrives.
        mMsgVideoAdapter = new MsgListAdapter(null);
        mMsgVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(_mActivity, MsgDetailActivity.class);
                DynaicBean item = mMsgVideoAdapter.getItem(position);
                // The item's fid is handed to the detail screen under the id key.
                intent.putExtra("id",item.getFid());
                ActivityUtils.startActivity(intent);

            }
        });

        mMsgVideoAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mRecyclerView, getString(R.string.no_updates), null));

        mRecyclerView.setAdapter(mMsgVideoAdapter);
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(_mActivity));
    }
}
