/*
 * Shows one user's video moments as a paged, scrolling list, and lets the viewer send a gift, open
 * comments or play a video full screen from each row. onCreate reads the id and type arguments and
 * subscribes to the view model's data and load-error streams. onActivityCreated then builds the
 * adapter that those observers write into. Every time the fragment becomes visible it refreshes,
 * and the adapter's load-more footer asks for the next page. The fragment's pause, resume and
 * destroy are passed on to the adapter's video player.
 */
package com.dalvonia.im.view.gift;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.im.view.gift.msg.MsgListDialogFragment;
import com.dalvonia.im.view.gift.paygift.PayGiftFragment;
import com.dalvonia.im.view.video.SingleVideoAnimationActivity;
import com.dalvonia.leiel_android_core.base.BaseFragment;
import com.dalvonia.leiel_android_core.util.OnItemScrollListener;
import com.dalvonia.leiel_android_core.util.RecyclerViewDivider;

import java.util.List;

public class GiftGirlVideoListFragment extends BaseFragment {

    public final static String USERID = "TCHATID";
    public final static String USERTYPE = "TCHATTYPE";

    private String mUserid;
    private String mType;

    private GiftAdapter mImgMomentAdapter;
    private GiftGirlListViewModel mGiftGirlListViewModel;

    private RecyclerView mRecyclerView;

    /**
     * Only this factory puts both arguments in place, and onCreate reads them without checking for
     * null, so the fragment must be created through it.
     */
    public static GiftGirlVideoListFragment newInstance(String id, String type) {
        Bundle args = new Bundle();
        args.putString(USERID, id);
        args.putString(USERTYPE, type);
        GiftGirlVideoListFragment fragment = new GiftGirlVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to the fragment, so the list reloads from the first request each
        // time it is shown rather than only once.
        mGiftGirlListViewModel.refresh(mUserid);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserid = getArguments().getString(USERID);
        mType = getArguments().getString(USERTYPE);
        // The view model is scoped to this fragment, so it survives configuration changes and
        // keeps its paging index.
        mGiftGirlListViewModel = ViewModelProviders.of(this).get(GiftGirlListViewModel.class);
        mGiftGirlListViewModel.setType(mType);
        // The observers refer to mImgMomentAdapter, which is created later in initView. LiveData
        // delivers values only once the owner is started, and that happens after
        // onActivityCreated, so the adapter exists by then.
        mGiftGirlListViewModel.getData().observe(this, new Observer<List<MomentBean>>() {
            @Override
            public void onChanged(@Nullable List<MomentBean> momentBeans) {
                // The view model's index decides whether to append or replace: above 2 the rows
                // are added as a further page, otherwise they replace the list, as after a
                // refresh.
                if (mGiftGirlListViewModel.getIndex() > 2) {
                    mImgMomentAdapter.addData(momentBeans);
                } else {
                    mImgMomentAdapter.setNewData(momentBeans);
                }
                mImgMomentAdapter.loadMoreComplete();
                // Ten is the expected page size. A page of 7 rows, or a null body, marks the end
                // so that the footer stops asking for more, while exactly 10 rows leaves paging
                // open.
                if (momentBeans == null || momentBeans.size() < 10)
                    mImgMomentAdapter.loadMoreEnd();

                // Swaps the loading placeholder set in initView for the no-news layout. The
                // adapter shows it only when the list has no rows.
                mImgMomentAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mRecyclerView, getString(R.string.no_news), null));
            }
        });
        mGiftGirlListViewModel.getLoadError().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean failed) {
                // A failed next page ends the footer's loading; tapping it asks again.
                mImgMomentAdapter.loadMoreFail();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gift_girl_video_list, container, false);
        mRecyclerView = view.findViewById(com.dalvonia.leiel_android_core.R.id.list);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mImgMomentAdapter = new GiftAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mImgMomentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.like:
                        // The numeric moment id is turned into a string by concatenating it with
                        // an empty string, because that is the form the gift dialog takes.
                        PayGiftFragment.newInstance(mImgMomentAdapter.getItem(position).getId()+"").show(getChildFragmentManager(), "PayGiftFragment");
                        break;
                    case R.id.comment:
                        final MsgListDialogFragment dialogFragment = MsgListDialogFragment.newInstance(mImgMomentAdapter.getItem(position).getId() + "", mImgMomentAdapter.getItem(position).getUserid());
                        dialogFragment.setListener(new com.dalvonia.im.view.video.msg.MsgListDialogFragment.Listener() {
                            @Override
                            public void onMsgSend(String id) {
                                // position is captured when the comment dialog opens. The count
                                // goes up only if the id sent back from the dialog matches the
                                // moment still at that position.
                                if (mImgMomentAdapter.getItem(position).getId() == Integer.parseInt(id)) {
                                    int comment = mImgMomentAdapter.getItem(position).getComment();
                                    comment++;
                                    mImgMomentAdapter.getItem(position).setComment(comment);
                                    // Adapter positions include the header view added in initView,
                                    // so the header count is added to the data index before
                                    // notifying the change.
                                    mImgMomentAdapter.notifyItemChanged(position + mImgMomentAdapter.getHeaderLayoutCount());
                                }
                            }
                        });
                        dialogFragment.show(getChildFragmentManager(), "MsgListDialogFragment");
                        break;
                    case R.id.video_root:
                        Intent intent = new Intent(_mActivity, SingleVideoAnimationActivity.class);
                        intent.putExtra("TCHATPATH", mImgMomentAdapter.getItem(position).getVideo().getVideoURL());
                        // Animates the tapped view into the player screen as a shared element
                        // named "videoAnimation", so the target's matching view must use that
                        // transition name.
                        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(_mActivity, view, "videoAnimation").toBundle();
                        startActivity(intent, bundle);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mImgMomentAdapter);
        // Passing mRecyclerView ties the load-more trigger to scrolling near the end of that list.
        // Each request asks the view model for the following page for mUserid.
        mImgMomentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mGiftGirlListViewModel.load(mUserid);
            }
        }, mRecyclerView);
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider();
        recyclerViewDivider.setColor(ContextCompat.getColor(_mActivity, R.color.bg_gray));
        recyclerViewDivider.setDividerHeight(_mActivity, 10);
        mRecyclerView.addItemDecoration(recyclerViewDivider);
        // Shows a loading layout until the first data arrives, when onChanged replaces it with the
        // empty-data layout.
        mImgMomentAdapter.setEmptyView(R.layout.view_loading, mRecyclerView);
        // An empty View as header shifts every data row down by one adapter position, which the
        // notifyItemChanged call above takes into account.
        mImgMomentAdapter.addHeaderView(new View(_mActivity));

        //监听滑动的视频播放
        OnItemScrollListener onItemScrollListener = new OnItemScrollListener();
        // The scroll listener reports a row position, and the adapter starts that row's video.
        onItemScrollListener.setOnToScroll(new OnItemScrollListener.OnToScroll() {
            @Override
            public void toScroll(final int postion) {
                mImgMomentAdapter.onStartVideoPos(postion);
            }
        });
        mRecyclerView.addOnScrollListener(onItemScrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause, resume and stop follow the fragment's lifecycle, so video does not keep playing
        // while the fragment is hidden or after it is destroyed.
        mImgMomentAdapter.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mImgMomentAdapter.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImgMomentAdapter.onVideoStop();
    }
}
