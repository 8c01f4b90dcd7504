/*
 * Shows one user's photo moments in a scrolling list under a collapsing header whose image comes
 * from that user's profile, and lets the viewer like, comment on, forward, delete, report,
 * translate and follow from each row. The user id and title come from the launching intent. Each
 * row action calls a ViewModel's load, and the LiveData observer registered in onCreate or
 * initData then updates the matching MomentBean in the adapter and refreshes that row. Positions
 * handed to the ViewModels index adapter data, so each notify adds getHeaderLayoutCount to reach
 * the RecyclerView position. Paging runs through UserPhotoListViewModel, whose index decides
 * between replacing and appending.
 */
package com.dalvonia.im.view.imgmoment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivityMyPhotoBinding;
import com.dalvonia.im.model.AdBean;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.im.util.TranslateCallback;
import com.dalvonia.im.util.TranslateUtil;
import com.dalvonia.im.view.focus.MyFocusActivity;
import com.dalvonia.im.view.focus.OtherFocusActivity;
import com.dalvonia.im.view.imgmoment.msg.MsgListDialogFragment;
import com.dalvonia.im.view.other.ComplaintV2Activity;
import com.dalvonia.im.view.person.PersonViewModel;
import com.dalvonia.im.view.video.SingleVideoAnimationActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_core.util.OnItemScrollListener;
import com.dalvonia.leiel_android_core.util.RecyclerViewDivider;
import com.dalvonia.leiel_android_core.view.ComDialogFragment.StringListDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on SwipeActivity, whose setToolbar and getEmptyLayout helpers are used below.
 */
public class MyPhotoActivity extends SwipeActivity {
    /**
     * Binding for activity_my_photo; its root, main, list and collapsingToolbarLayout views are
     * used here.
     */
    private ActivityMyPhotoBinding mBinding;
    /**
     * Read only when a later MomentListViewModel page arrives, where it is appended ahead of that
     * page if not null.
     */
    private MomentBean momentBean;
    private ImgMomentHeaderAdapter imgMomentHeaderAdapter;
    private ImgMomentAdapter mMyImgMomentAdapter;
    private DelPhotoViewModel mDelPhotoViewModel;
    private List<AdBean> mlist;
    private FocusViewModel mFocusViewModel;
    private MomentListViewModel mMomentListViewModel;
    private GoodImgMomentModel mGoodImgMomentModel;
    /**
     * Kept as a field so the translate callback, which runs later, can close the progress dialog
     * it belongs to.
     */
    private SweetAlertDialog mSweetAlertDialog;
    private FocusCancelViewModel mFocusCancelViewModel;
    /**
     * Id of the user whose profile and photos are shown, taken from the "uid" extra.
     */
    private String mUid;
    /**
     * Pages this user's photo moments into the list; loaded once at start and again on each
     * load-more request.
     */
    private UserPhotoListViewModel mVideoListViewModel;
    private ForwardViewModel mForwardViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_photo);
        // The title comes from the "name" extra and is set again on the returned toolbar along
        // with white text.
        Toolbar layoutId = setToolbar(null, getIntent().getStringExtra("name"), true);
        layoutId.setTitle(getIntent().getStringExtra("name"));
        layoutId.setTitleTextColor(Color.WHITE);
        mUid=getIntent().getStringExtra("uid");
        // The root section shows only when the viewed user is the signed-in one; a missing "uid"
        // extra leaves mUid null, equals returns false and it stays GONE.
        mBinding.root.setVisibility(MyApp.getInstance().getId().equals(mUid)?View.VISIBLE:View.GONE);
        // Starts with no data; the header, empty views and pages are added further down.
        mMyImgMomentAdapter=new ImgMomentAdapter(null);
        PersonViewModel mPersonViewModel = ViewModelProviders.of(this).get(PersonViewModel.class);
        // The profile result is used only for its picture, loaded into the header image view main.
        mPersonViewModel.getData().observe(this, new Observer<ContactBean>() {
            @Override
            public void onChanged(ContactBean dataBean) {
                GlideImageLoader.loadImageView01(MyPhotoActivity.this, dataBean.getPic(), mBinding.main);
            }
        });
        mPersonViewModel.load(mUid);
        mBinding.collapsingToolbarLayout.getParent().requestDisallowInterceptTouchEvent(true);
        mBinding.collapsingToolbarLayout.invalidate();

        //删除照片
        mDelPhotoViewModel = ViewModelProviders.of(this).get(DelPhotoViewModel.class);
        mDelPhotoViewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String dataBean) {
                // The result is a comma-separated list of moment uids, e.g. "a,b" removes the rows
                // whose uid is a or b.
                String[]beans=dataBean.split(",");
                List<MomentBean> data = mMyImgMomentAdapter.getData();
                for (String bean:beans){
                    for (int j = 0;j <data.size(); j++) {
                        if(data.get(j).getUid().equals(bean)) {
                            // The adapter's remove both drops the item from the backing list and
                            // notifies the view.
                            mMyImgMomentAdapter.remove(j);
                        }
                    }
                }
                ToastUtils.showLong(R.string.del_ok);
            }
        });


        // initData later removes this activity's observers on the same LiveData before adding its
        // own, so this one stops handling likes once onCreate finishes.
        mGoodImgMomentModel = ViewModelProviders.of(this).get(GoodImgMomentModel.class);
        mGoodImgMomentModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The value is the data position passed to load by the like click, not a
                // RecyclerView position.
                MomentBean data = mMyImgMomentAdapter.getItem((Integer) o);
                // Toggles the like state and moves the count with it, e.g. zang 5 unliked becomes
                // liked with zang 6.
                data.setZangstatus(!data.isZangstatus());
                if (data.isZangstatus()) {
                    data.setZang(data.getZang() + 1);
                } else {
                    data.setZang(data.getZang() - 1);
                }
                // Adds the header count to reach the row; passing data as a payload allows a
                // partial rebind.
                mMyImgMomentAdapter.notifyItemChanged((Integer) o + mMyImgMomentAdapter.getHeaderLayoutCount(), data);
            }
        });

        mVideoListViewModel = ViewModelProviders.of(this).get(UserPhotoListViewModel.class);
        mVideoListViewModel.getData().observe(this, new Observer<List<MomentBean>>() {
            @Override
            public void onChanged(List<MomentBean> dataBeans) {
                // An index above 2 appends the result, with null turned into an empty list;
                // otherwise the result replaces the list, as on the first load.
                if (mVideoListViewModel.getIndex() > 2) {
                    mMyImgMomentAdapter.addData(null == dataBeans ? new ArrayList<>() : dataBeans);
                } else {
                    mMyImgMomentAdapter.setNewData(dataBeans);
                }
                mMyImgMomentAdapter.loadMoreComplete();
                // A null page or one shorter than 10 ends paging, e.g. 7 items means no further
                // load-more requests.
                if (dataBeans == null || dataBeans.size() < 10) {
                    mMyImgMomentAdapter.loadMoreEnd();
                }
                // Replaces the loading placeholder set in onCreate; the adapter shows it only
                // while the list holds no data.
                mMyImgMomentAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.list, getString(R.string.no_send_video), null));
            }
        });

        // Dispatches on the clicked child's id; position indexes adapter data, which is why later
        // notify calls add the header count.
        mMyImgMomentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img:
                        // Opens another instance of this screen for the moment's poster, titled
                        // with the nickname followed by the life string.
                        Intent otherPhoto = new Intent(MyPhotoActivity.this, MyPhotoActivity.class);
                        otherPhoto.putExtra("uid", mMyImgMomentAdapter.getItem(position).getUserid());
                        otherPhoto.putExtra("name", mMyImgMomentAdapter.getItem(position).getNickname()+getString(R.string.life));
                        startActivity(otherPhoto);
                        break;
                    case R.id.del:
                        new SweetAlertDialog(MyPhotoActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.prompt))
                                .setContentText(getString(R.string.are_you_del))
                                .setCancelText(getString(R.string.cancel))
                                .setConfirmText(getString(R.string.del))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Deletion starts only on confirm; rows are removed when
                                        // DelPhotoViewModel reports back.
                                        mDelPhotoViewModel.load(mMyImgMomentAdapter.getItem(position).getUid());
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                        break;
                    case R.id.forward://转发的
                        new SweetAlertDialog(MyPhotoActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.prompt))
                                .setContentText(getString(R.string.are_you_forward))
                                .setCancelText(getString(R.string.cancel))
                                .setConfirmText(getString(R.string.forward))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Position is passed along on confirm, but the forward
                                        // observer only shows a toast and leaves the row
                                        // unchanged.
                                        mForwardViewModel.load(mMyImgMomentAdapter.getItem(position).getUid(),position);
                                        sweetAlertDialog.dismissWithAnimation();
                                    }

                                })
                                .show();
                        break;

                    case R.id.more:
                        // Option index 0 reports, 1 translates and 2 cancels, which falls to the
                        // default branch.
                        StringListDialogFragment fragment = StringListDialogFragment.newInstance(new String[]{
                                MyPhotoActivity.this.getString(R.string.report),
                                MyPhotoActivity.this.getString(R.string.translation),
                                MyPhotoActivity.this.getString(R.string.cancel)
                        });

                        fragment.setUserListener(new StringListDialogFragment.Listener() {
                            @Override
                            public void onStringClicked(int i) {
                                switch (i) {
                                    case 0://举报
                                        Intent intent = new Intent(MyPhotoActivity.this, ComplaintV2Activity.class);
                                        // Opens the complaint screen with type "2" and the
                                        // moment's uid as the id.
                                        intent.putExtra("type", "2");
                                        intent.putExtra("id", mMyImgMomentAdapter.getItem(position).getUid());
                                        startActivity(intent);
                                        break;
                                    case 1://翻译
                                        // Shown until the translation callback arrives and
                                        // dismisses it.
                                        mSweetAlertDialog = new SweetAlertDialog(MyPhotoActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.buliding));
                                        mSweetAlertDialog.show();
                                        // Moment content is stored base64 encoded; it is decoded
                                        // to bytes and turned into text with the platform default
                                        // charset.
                                        String s = new String(EncodeUtils.base64Decode(mMyImgMomentAdapter.getItem(position).getContent()));
                                        TranslateCallback callback = new TranslateCallback() {
                                            @Override
                                            public void onTranslateDone(String result) {
                                                if (mSweetAlertDialog != null) {
                                                    mSweetAlertDialog.dismissWithAnimation();
                                                }
                                                // Builds four lines: the translated label, the
                                                // result, the original label and the original text.
                                                SpannableStringBuilder create = new SpanUtils()
                                                        .appendLine(getString(R.string.tran_context))
                                                        .appendLine(result)
                                                        .appendLine(getString(R.string.old_context))
                                                        .appendLine(s)
                                                        .create();
                                                MomentBean data = mMyImgMomentAdapter.getItem(position);
                                                // Re-encoded because content is stored as base64;
                                                // toString drops any spans, keeping only the text.
                                                data.setContent(EncodeUtils.base64Encode2String(create.toString().getBytes()));
                                                // Passing data as payload lets the row rebind in
                                                // place with the combined text.
                                                mMyImgMomentAdapter.notifyItemChanged(position + mMyImgMomentAdapter.getHeaderLayoutCount(), data);
                                            }
                                        };

                                        TranslateUtil translateUtil = new TranslateUtil();
                                        // The source language is detected ("auto") and the target
                                        // is English.
                                        translateUtil.translate(MyPhotoActivity.this, "auto", "en", s, callback);
                                        break;


                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });

                        fragment.show(MyPhotoActivity.this.getSupportFragmentManager(), "StringListDialogFragment");


                        break;

                    case R.id.comment:
                        MsgListDialogFragment imgMsgListDialogFragment = MsgListDialogFragment.newInstance(
                                mMyImgMomentAdapter.getItem(position).getUid(),
                                mMyImgMomentAdapter.getItem(position).getUserid());
                        // The listener type comes from the video package's MsgListDialogFragment,
                        // though the dialog is the image one.
                        imgMsgListDialogFragment.setListener(new com.dalvonia.im.view.video.msg.MsgListDialogFragment.Listener() {
                            @Override
                            public void onMsgSend(String json) {
                                // The sent id is compared with this row's moment uid, and only a
                                // match bumps the count, e.g. 3 comments becomes 4.
                                if (mMyImgMomentAdapter.getItem(position).getUid().equals(json)) {
                                    int comment = mMyImgMomentAdapter.getItem(position).getComment();
                                    comment++;
                                    mMyImgMomentAdapter.getItem(position).setComment(comment);
                                    // No payload here, so the whole row rebinds.
                                    mMyImgMomentAdapter.notifyItemChanged(position + mMyImgMomentAdapter.getHeaderLayoutCount());
                                }
                            }
                        });
                        imgMsgListDialogFragment.show(MyPhotoActivity.this.getSupportFragmentManager(),
                                "MsgListDialogFragment");
                        break;

                    case R.id.like:
                        // Sends the moment uid, the poster id and the position; the like observer
                        // toggles the row when the result returns.
                        mGoodImgMomentModel.load(mMyImgMomentAdapter.getItem(position).getUid(),
                                mMyImgMomentAdapter.getItem(position).getUserid(), position);
                        break;

                    case R.id.video_root:
                        Intent intent = new Intent(MyPhotoActivity.this, SingleVideoAnimationActivity.class);
                        // The video URL travels under the "TCHATPATH" key, and the clicked view is
                        // the shared element named "videoAnimation".
                        intent.putExtra("TCHATPATH",
                                mMyImgMomentAdapter.getItem(position).getVideo().getVideoURL());
                        Bundle defaultactivityanimate =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(MyPhotoActivity.this, view, "videoAnimation")
                                        .toBundle();
                        startActivity(intent, defaultactivityanimate);

                        break;

                    case R.id.focus:
                        // The button's selected state is read as the current follow state:
                        // selected means unfollow, otherwise follow.
                        if (view.isSelected()) {
                            //取消关注
                            ToastUtils.showShort(R.string.cancel_focus);
                            mFocusCancelViewModel.load(mMyImgMomentAdapter.getItem(position).getUserid(), position);
                        } else {
                            mFocusViewModel.load(mMyImgMomentAdapter.getItem(position).getUserid(), position);
                        }
                        break;
                    default:
                        // Any other clickable child only shows the buliding string.
                        ToastUtils.showShort(getString(R.string.buliding));
                        break;
                }
            }
        });
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(mMyImgMomentAdapter);
        mMyImgMomentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests with the same uid every time; the ViewModel's index tracks which page
                // comes next.
                mVideoListViewModel.load(mUid);
            }
        }, mBinding.list);
        mMyImgMomentAdapter.disableLoadMoreIfNotFullPage();
        RecyclerViewDivider divider = new RecyclerViewDivider();
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        // Rows are separated by a bg_gray divider of height 10, in whatever units this helper
        // uses.
        divider.setDividerHeight(this, 10);
        mBinding.list.addItemDecoration(divider);
        // Requests the first page; its result swaps in through the observer registered above.
        mVideoListViewModel.load(mUid);
        // An empty View as header makes getHeaderLayoutCount 1, so data position 0 is RecyclerView
        // position 1 in every notify call.
        mMyImgMomentAdapter.addHeaderView(new View(this));
        // Loading placeholder until the first page arrives and the empty-data layout replaces it.
        mMyImgMomentAdapter.setEmptyView(getEmptyLayout(R.layout.view_loading, mBinding.list, getString(R.string.data_loading), null));
        // Load more is turned on after disableLoadMoreIfNotFullPage has run.
        mMyImgMomentAdapter.setEnableLoadMore(true);

        OnItemScrollListener scrollListener = new OnItemScrollListener();
        scrollListener.setOnToScroll(new OnItemScrollListener.OnToScroll() {
            @Override
            public void toScroll(int pos) {
                // The scroll listener hands the adapter a position, and the adapter starts the
                // video at that position.
                mMyImgMomentAdapter.onStartVideoPos(pos);
            }
        });
        mBinding.list.addOnScrollListener(scrollListener);

        // mFocusViewModel, mFocusCancelViewModel and mForwardViewModel are set only in initData,
        // and the click handlers above use them.
        initData();
    }

    private void initData() {


        mMomentListViewModel = ViewModelProviders.of(this).get(MomentListViewModel.class);
        // Uses the same paging rule as the photo list: an index above 2 appends, and a page under
        // 10 items ends load more.
        mMomentListViewModel.getData().observe(this, new Observer<List<MomentBean>>() {
            @Override
            public void onChanged(List<MomentBean> dataBeans) {
                if (mMomentListViewModel.getIndex() > 2) {


                    if (null!=momentBean) {
                        mMyImgMomentAdapter.addData(momentBean);
                    }
                    mMyImgMomentAdapter.addData(dataBeans);
                } else {
                    mMyImgMomentAdapter.setNewData(dataBeans);
                }
                mMyImgMomentAdapter.loadMoreComplete();
                if (dataBeans == null || dataBeans.size() < 10) {
                    mMyImgMomentAdapter.loadMoreEnd();
                }
                // The empty text here is no_news instead of no_send_video.
                mMyImgMomentAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.list, getString(R.string.no_news), null));
            }
        });


        // ViewModelProviders returns the same DelPhotoViewModel as in onCreate, so this adds a
        // second observer to the same LiveData and each result runs both.
        mDelPhotoViewModel = ViewModelProviders.of(this).get(DelPhotoViewModel.class);
        mDelPhotoViewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String dataBean) {
                String[]beans=dataBean.split(",");
                List<MomentBean> data = mMyImgMomentAdapter.getData();
                for (String bean:beans){
                    for (int j = 0;j <data.size(); j++) {
                        if(data.get(j).getUid().equals(bean)) {
                            mMyImgMomentAdapter.remove(j);
                        }
                    }
                }
                ToastUtils.showLong(getString(R.string.del_ok));
            }
        });


        mFocusViewModel = ViewModelProviders.of(this).get(FocusViewModel.class);
        // The value is the data position of the clicked row.
        mFocusViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //当前数据

                MomentBean currentMsg = mMyImgMomentAdapter.getItem(integer);
                //刷新列表
                for (int i = 0; i < mMyImgMomentAdapter.getData().size(); i++) {
                    MomentBean dataBean = mMyImgMomentAdapter.getData().get(i);
                    // Marks every row by the same user as followed, e.g. that user's rows at data
                    // positions 0 and 3 refresh at 1 and 4.
                    if (dataBean.getUserid().equals(currentMsg.getUserid())) {
                        dataBean.setFocus(true);
                        //payload局部刷新
                        mMyImgMomentAdapter.notifyItemChanged(mMyImgMomentAdapter.getHeaderLayoutCount() + i, currentMsg);
                    }
                }
            }
        });


        //点赞
        mGoodImgMomentModel = ViewModelProviders.of(this).get(GoodImgMomentModel.class);
        // Drops the observer added in onCreate, so only the one below handles like results.
        mGoodImgMomentModel.getData().removeObservers(this);
        // A result already held is from an earlier instance of this screen, before its list loaded.
        final boolean[] skipLike = {mGoodImgMomentModel.getData().getValue() != null};
        mGoodImgMomentModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (skipLike[0]) {
                    skipLike[0] = false;
                    return;
                }
                // Position comes from the like click, as in the onCreate version of this observer.
                MomentBean data1 = mMyImgMomentAdapter.getItem((Integer) o);
                data1.setZangstatus(null==data1?true:!data1.isZangstatus());
                if (data1.isZangstatus()) {
                    data1.setZang(data1.getZang() + 1);
                } else {
                    data1.setZang(data1.getZang() - 1);
                }
                // The header offset turns the data position into the row's RecyclerView position.
                mMyImgMomentAdapter.notifyItemChanged((Integer) o + mMyImgMomentAdapter.getHeaderLayoutCount(), data1);

            }
        });


        mFocusCancelViewModel = ViewModelProviders.of(this).get(FocusCancelViewModel.class);
        // Mirrors the follow observer: every row by the clicked row's user is marked unfollowed
        // and refreshed.
        mFocusCancelViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                MomentBean currentMsg = mMyImgMomentAdapter.getItem(integer);
                //刷新列表
                for (int i = 0; i < mMyImgMomentAdapter.getData().size(); i++) {
                    MomentBean dataBean = mMyImgMomentAdapter.getData().get(i);
                    if (dataBean.getUserid().equals(currentMsg.getUserid())) {
                        dataBean.setFocus(false);
                        //payload局部刷新
                        mMyImgMomentAdapter.notifyItemChanged(mMyImgMomentAdapter.getHeaderLayoutCount() + i, currentMsg);
                    }
                }
            }
        });

        mForwardViewModel = ViewModelProviders.of(this).get(ForwardViewModel.class);
        mForwardViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A successful forward only shows a toast; the list itself doesn't change.
                ToastUtils.showShort(R.string.forward_ok);
            }
        });
        // Forward failures show the returned message in an error dialog.
        mForwardViewModel.getErr().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                new SweetAlertDialog(MyPhotoActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setContentText(s)
                        .show();
            }
        });

    }

    /**
     * Starts MyFocusActivity with no extras, so the screen it opens doesn't get mUid.
     */
    public void goToMyFocus(View v) {
        ActivityUtils.startActivity(MyFocusActivity.class);
    }

    /**
     * Starts OtherFocusActivity with no extras; the view argument is not read.
     */
    public void goToMyFans(View v) {
        ActivityUtils.startActivity(OtherFocusActivity.class);
    }
}
