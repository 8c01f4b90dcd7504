/*
 * Lists like messages for the user id held in the fragment arguments. DynamicVideoListViewModel
 * publishes the rows into a MsgVideoListAdapter. onCreateView inflates the layout and finds the
 * RecyclerView; onActivityCreated then attaches the view model, the adapter, row clicks and an
 * empty placeholder. Tapping a row opens VideoDetailMainActivity with that row's fid.
 */
package com.dalvonia.im.view.dynamic;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.leiel_android_core.base.BaseFragment;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

/**
 * 点赞列表
 */
public class VideoLikeFragment extends BaseFragment{
    private RecyclerView mRecyclerView;
    private MsgVideoListAdapter mMsgVideoAdapter;

    /**
     * Stores the id in the arguments under "userid", where onActivityCreated reads it back even
     * after re-creation.
     */
    public static VideoLikeFragment newInstance(String id){
        Bundle bundle = new Bundle();
        bundle.putString("userid",id);
        VideoLikeFragment likeFragment = new VideoLikeFragment();
        likeFragment.setArguments(bundle);
        return likeFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as the comment page; only the list view is looked up.
        View view = inflater.inflate(R.layout.fragment_like, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(com.dalvonia.leiel_android_core.R.id.list);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        DynamicVideoListViewModel likeListViewModel = ViewModelProviders.of(this).get(DynamicVideoListViewModel.class);
        // setNewData swaps in the whole list. Delivery waits until the fragment is started, so the
        // adapter created below already exists by then.
        likeListViewModel.getData().observe(this,(data)->{
            mMsgVideoAdapter.setNewData(data);
        });
        // A retained view model that already holds data redelivers it to the observer instead.
        if (likeListViewModel.getData().getValue() == null) {
            likeListViewModel.load(getArguments().getString("userid"));
        }
        mMsgVideoAdapter = new MsgVideoListAdapter(null);
        mMsgVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(_mActivity, VideoDetailMainActivity.class);
                // The "id" extra carries the row's fid for the detail screen to load.
                intent.putExtra("id",mMsgVideoAdapter.getItem(position).getFid());
                ActivityUtils.startActivity(intent);
            }
        });
        // The placeholder shows the no_updates text while the adapter holds no rows.
        mMsgVideoAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data,mRecyclerView, getString(R.string.no_updates), null));
        mRecyclerView.setAdapter(mMsgVideoAdapter);
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(_mActivity));
    }
}
