/*
 * Shows a feed of moments from GiftListViewModel in a vertical list with pull-to-refresh, paging,
 * inline video and per-item actions. initView sets up the adapter, an empty header, the
 * child-click handlers and a scroll listener that picks which item's video plays; initData creates
 * the view models and starts the first refresh. The header moves every list position down by one,
 * so data indexes get getHeaderLayoutCount added before notifyItemChanged. Follow, like and delete
 * results arrive through LiveData and update the matching rows in place; forward results show a
 * toast or an error dialog.
 */
package com.dalvonia.im.view.gift;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityGiftBinding;
import com.dalvonia.im.model.AdBean;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.im.view.focus.MyFocusViewModel;
import com.dalvonia.im.view.gift.msg.MsgListDialogFragment;
import com.dalvonia.im.view.gift.paygift.PayGiftFragment;
import com.dalvonia.im.view.imgmoment.DelPhotoViewModel;
import com.dalvonia.im.view.imgmoment.FocusCancelViewModel;
import com.dalvonia.im.view.imgmoment.FocusViewModel;
import com.dalvonia.im.view.imgmoment.ForwardViewModel;
import com.dalvonia.im.view.imgmoment.GoodImgMomentModel;
import com.dalvonia.im.view.imgmoment.ImgMomentHeaderAdapter;
import com.dalvonia.im.view.video.SingleVideoAnimationActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.RecyclerViewDivider;

import java.util.List;

public class GiftActivity extends SwipeActivity {
    public static final String USERID="TCHATUSERID";
    private String mUserID;
    private GiftAdapter mImgMomentAdapter;
    private GiftListViewModel mMomentListViewModel;
    private ActivityGiftBinding mBinding;
    private ImgMomentHeaderAdapter imgMomentHeaderAdapter;

    private FocusViewModel mFocusViewModel;
    private FocusCancelViewModel mFocusCancelViewModel;
    private ForwardViewModel mForwardViewModel;
    private DelPhotoViewModel mDelPhotoViewModel;
    private GoodImgMomentModel mGoodImgMomentModel;
    private SweetAlertDialog mSweetAlertDialog;
    private MomentBean momentBean;
    private List<AdBean> mlist;
    private MyFocusViewModel myFocusViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gift);
        init();
        initView();
        initData();
    }

    private void init(){
        // Reads the user id sent under the TCHATUSERID key; it is null when the caller sent none.
        mUserID = getIntent().getStringExtra(USERID);
    }

    public void toSend(View view){
        ActivityUtils.startActivity(SendGiftItemActivity.class);
    }

    private void initView(){
        setToolbar(null,"小礼物",true);
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mImgMomentAdapter = new GiftAdapter(null);
        // Child clicks are dispatched on the view id, and getItem(position) reads the moment
        // behind the tapped row.
        mImgMomentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.like:
                        // Opens the payment sheet for the tapped moment, keyed by its id as a
                        // string.
                        PayGiftFragment payGiftFragment = PayGiftFragment.newInstance(mImgMomentAdapter.getItem(position).getId()+"");
                        payGiftFragment.show(getSupportFragmentManager(),"PayGiftFragment");
                        break;
                    case R.id.video_root:
                        // Plays the moment's video in its own screen, sharing the tapped view
                        // under the videoAnimation transition name.
                        Intent i = new Intent(GiftActivity.this,SingleVideoAnimationActivity.class);
                        i.putExtra("TCHATPATH",mImgMomentAdapter.getItem(position).getVideo().getVideoURL());
                        Bundle options1 = ActivityOptionsCompat.makeSceneTransitionAnimation(GiftActivity.this, view, "videoAnimation").toBundle();
                        startActivity(i, options1);
                        break;
                    case R.id.comment:
                        MsgListDialogFragment msgListDialogFragment= MsgListDialogFragment.newInstance(mImgMomentAdapter.getItem(position).getId()+"",mImgMomentAdapter.getItem(position).getUserid());
                        // When a comment is sent for this moment (its uid matches), the local
                        // comment count goes up by one and the row is redrawn at its data index
                        // plus the header count; for example, index 3 with one header is list
                        // position 4.
                        msgListDialogFragment.setListener(new com.dalvonia.im.view.video.msg.MsgListDialogFragment.Listener() {
                            @Override
                            public void onMsgSend(String uid) {
                                if (mImgMomentAdapter.getItem(position).getUid().equals(uid)){
                                    int b=mImgMomentAdapter.getItem(position).getComment()+1;
                                    mImgMomentAdapter.getItem(position).setComment(b);
                                    mImgMomentAdapter.notifyItemChanged(position+mImgMomentAdapter.getHeaderLayoutCount());
                                }
                            }
                        });
                        msgListDialogFragment.show(getSupportFragmentManager(),"MsgListDialogFragment");
                        break;
                }
            }
        });
        mBinding.list.setAdapter(mImgMomentAdapter);
        // Reaching the end of the list asks the view model for the next page.
        mImgMomentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                    @Override
                                                    public void onLoadMoreRequested() {
                                                        mMomentListViewModel.load();
                                                    }
                                                }
                , mBinding.list);
        RecyclerViewDivider divider = new RecyclerViewDivider();
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        divider.setDividerHeight(this, 10);
        mBinding.list.addItemDecoration(divider);

        // The spinner is shown at once because initData starts a refresh, and the list observer
        // clears it when the first page arrives.
        mBinding.refresh.setRefreshing(true);
        mBinding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMomentListViewModel.refresh();
            }
        });
        // An empty header puts the first moment at layout position 1; the scroll code below never
        // starts a video at position 0.
        mImgMomentAdapter.addHeaderView(new View(this));
        mBinding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    // The first visible row decides which video plays. Its bottom edge is top plus
                    // height, because top goes negative as the row scrolls off.
                    int visibleFirstPostion = layoutManager.findFirstVisibleItemPosition();
                    View firstVisibleItemView = layoutManager.findViewByPosition(visibleFirstPostion);
                    if (firstVisibleItemView != null) {
                        int visibleFirstTop = 0;
                        // Scrolling up: when at most a third of the first row still shows, the row
                        // below plays. For example, height 300 and top -210 give a bottom of 90,
                        // which is not above 100, so position+1 starts.
                        if(dy > 0){ //上划
                            visibleFirstTop = visibleFirstPostion;
                            /**
                             * 判断显示区域小于等于item的三分之一
                             */
                            //当前视频全部滑出屏幕时索引是1不是0，所以判断索引应该+1
                            if(firstVisibleItemView.getTop() + firstVisibleItemView.getHeight() <= firstVisibleItemView.getHeight() / 3){
                                if(layoutManager.getChildCount() < 2){  //松手处于静止状态时getChildCount == 1 不执行操作
                                    return;
                                }
                                visibleFirstTop = visibleFirstPostion + 1;
                                if (visibleFirstTop == 0) return;
                                mImgMomentAdapter.onStartVideoPos(visibleFirstTop);
                            }else {
                                if (visibleFirstPostion == 0) return;
                                // Otherwise more than a third of the first row is still showing,
                                // so it plays, unless it is the header at 0.
                                mImgMomentAdapter.onStartVideoPos(visibleFirstPostion);
                            }

                        }if(dy < 0){ //下拉
                            /**
                             * 判断显示区域大于item的三分之二
                             */
                            if(firstVisibleItemView.getTop() + firstVisibleItemView.getHeight() >= firstVisibleItemView.getHeight() * 2 / 3){
                                if(layoutManager.getChildCount() < 2){  //松手处于静止状态时getChildCount == 1 不执行操作
                                    return;
                                }
                                // Scrolling down: visibleFirstTop is still 0 on this path, so
                                // these returns only skip position 0. When at least two thirds of
                                // the first row shows, it plays; for example, height 300 and top
                                // -90 give a bottom of 210, which reaches 200.
                                if(visibleFirstTop == visibleFirstPostion) return;
                                mImgMomentAdapter.onStartVideoPos(visibleFirstPostion);
                            }else { //下一个item才是可见item
                                // Less than two thirds is showing, so the pre-increment moves to
                                // the row below, and that row plays.
                                if (visibleFirstTop == ++visibleFirstPostion) return;
                                mImgMomentAdapter.onStartVideoPos(visibleFirstPostion);
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter pauses its video while the screen is in the background and resumes it in
        // onResume.
        mImgMomentAdapter.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mImgMomentAdapter.onVideoResume();
    }

    private void initData(){

        mMomentListViewModel= ViewModelProviders.of(this).get(GiftListViewModel.class);
        mMomentListViewModel.getData().observe(this, new Observer<List<MomentBean>>() {
            @Override
            public void onChanged(List<MomentBean> momentBeans) {
                // Every result, whatever it holds, stops the pull-to-refresh spinner.
                mBinding.refresh.setRefreshing(false);
                // An index above 2 is treated as a later page, so the rows are appended, with the
                // momentBean field added first when it is set. Otherwise the list is replaced.
                if (mMomentListViewModel.getIndex()>2){
                    if (momentBean!=null){
                        mImgMomentAdapter.addData(momentBean);
                    }

                    mImgMomentAdapter.addData(momentBeans);
                }else {
                    mImgMomentAdapter.setNewData(momentBeans);
                }

                mImgMomentAdapter.loadMoreComplete();
                // A null result or fewer than ten items is taken as the last page and closes
                // load-more.
                if (momentBeans == null || momentBeans.size() < 10) {
                    mImgMomentAdapter.loadMoreEnd();
                }

                // Set again on every result, using the no_news text.
                mImgMomentAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.list,
                        getString(R.string.no_news), null));
            }
        });
        mMomentListViewModel.refresh();

        mDelPhotoViewModel= ViewModelProviders.of(this).get(DelPhotoViewModel.class);
        mDelPhotoViewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The value is a comma-separated id list; items whose uid equals one of the ids
                // are removed from the adapter.
                String[] ids=s.split(",");
                List<MomentBean> list=mImgMomentAdapter.getData();
                for (String id : ids) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getUid().equals(id)){
                            mImgMomentAdapter.remove(i);
                        }
                    }
                }
                ToastUtils.showLong(getString(R.string.del_ok));
            }
        });

        mFocusViewModel= ViewModelProviders.of(this).get(FocusViewModel.class);
        mFocusViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                // Reloads the followed list, then marks every moment by the same author as
                // followed, since a follow applies to the person rather than one post; integer is
                // the data index of the moment that was acted on.
                myFocusViewModel.load();

                MomentBean bean=mImgMomentAdapter.getItem(integer);
                for (int i = 0; i < mImgMomentAdapter.getData().size(); i++) {
                    if (mImgMomentAdapter.getData().get(i).getUserid().equals(bean.getUserid())){
                        mImgMomentAdapter.getData().get(i).setFocus(true);
                        // The bean goes in as a payload, and the position adds the header count to
                        // the data index.
                        mImgMomentAdapter.notifyItemChanged(i+mImgMomentAdapter.getHeaderLayoutCount(),bean);
                    }
                }

            }
        });

        mGoodImgMomentModel= ViewModelProviders.of(this).get(GoodImgMomentModel.class);
        mGoodImgMomentModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer integer1 = (Integer) o;
                MomentBean momentBean =mImgMomentAdapter.getItem(integer1);
                // Flips the like flag and moves the count with it: unliked with 5 becomes liked
                // with 6, and liked with 6 becomes unliked with 5.
                momentBean.setZangstatus(!(momentBean!=null&&momentBean.isZangstatus()));
                if (momentBean.isZangstatus()){
                    momentBean.setZang(momentBean.getZang()+1);
                }else {
                    momentBean.setZang(momentBean.getZang()-1);
                }
                mImgMomentAdapter.notifyItemChanged(integer1+mImgMomentAdapter.getHeaderLayoutCount(), momentBean);
            }
        });

        mFocusCancelViewModel= ViewModelProviders.of(this).get(FocusCancelViewModel.class);
        mFocusCancelViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Like the follow handler, but clears the flag on every moment by that author.
                myFocusViewModel.load();

                MomentBean bean=mImgMomentAdapter.getItem(integer);
                for (int i = 0; i < mImgMomentAdapter.getData().size(); i++) {
                    if (mImgMomentAdapter.getData().get(i).getUserid().equals(bean.getUserid())){
                        mImgMomentAdapter.getData().get(i).setFocus(false);
                        mImgMomentAdapter.notifyItemChanged(i+mImgMomentAdapter.getHeaderLayoutCount(),bean);
                    }
                }

            }
        });

        mForwardViewModel= ViewModelProviders.of(this).get(ForwardViewModel.class);
        mForwardViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Success only shows a toast; failures come through getErr and show the error text
                // in a dialog.
                ToastUtils.showShort(R.string.forward_ok);
            }
        });
        mForwardViewModel.getErr().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errStr) {
                SweetAlertDialog s= new SweetAlertDialog(GiftActivity.this,1)
                        .setContentText(errStr);
                s.show();
            }
        });

        // Created here at the end of initData; the follow and unfollow observers call its load to
        // reload the followed list.
        myFocusViewModel = ViewModelProviders.of(this).get(MyFocusViewModel.class);
    }
}
