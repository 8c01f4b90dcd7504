/*
 * Shows a scrolling feed of picture and video moments, with a horizontal strip of followed users
 * as the list header, and handles the actions on each row: follow, like, delete, forward, comment,
 * report, translate and full-screen video. onCreate sets up the list and its listeners and calls
 * initData, which creates the view models and observers; those observers apply each server result
 * to the adapter's rows. An ad list loads alongside the feed, and one random active ad becomes a
 * moment of item type 1 that is added before each page appended after the first. Images picked
 * through the selector come back in onActivityResult, which compresses them and opens the sending
 * screen.
 */
package com.dalvonia.im.view.imgmoment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityImgMomentBinding;
import com.dalvonia.im.model.AdBean;
import com.dalvonia.im.model.FocusBean;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.im.other.UserManager;
import com.dalvonia.im.util.MyRecyListView;
import com.dalvonia.im.util.TranslateCallback;
import com.dalvonia.im.util.TranslateUtil;
import com.dalvonia.im.view.ad.AdDetailActivity;
import com.dalvonia.im.view.ad.AdListViewModel;
import com.dalvonia.im.view.focus.MyFocusViewModel;
import com.dalvonia.im.view.imgmoment.msg.MsgListDialogFragment;
import com.dalvonia.im.view.other.ComplaintV2Activity;
import com.dalvonia.im.view.video.SingleVideoAnimationActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.CompressUtils;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_core.util.OnItemScrollListener;
import com.dalvonia.leiel_android_core.util.RecyclerViewDivider;
import com.dalvonia.leiel_android_core.view.ComDialogFragment.StringListDialogFragment;
import com.sprylab.android.widget.TextureVideoView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgMomentActivity extends SwipeActivity {

    /**
     * Request code whose result carries an updated MomentBean under "ID" and its row position
     * under "POS". onActivityResult writes that bean back into the adapter data.
     */
    public static final int INFOCALLBACK = 1003;
    private ActivityImgMomentBinding mBinding;
    private ImgMomentAdapter mImgMomentAdapter;
    private MomentListViewModel mMomentListViewModel;
    private GoodImgMomentModel mGoodImgMomentModel;
    private ForwardViewModel mForwardViewModel;
    private FocusCancelViewModel mFocusCancelViewModel;
    private ImgMomentHeaderAdapter imgMomentHeaderAdapter;
    /**
     * Ad moment built from one random active ad. It stays null until an ad list with at least one
     * active entry arrives, and is then added before each page appended after the first.
     */
    private MomentBean momentBean;
    /**
     * Only the ads whose status is true. The ad moment keeps its index into this list as its uid,
     * and the row click uses that index to find the ad to open.
     */
    private List<AdBean> mlist;
    private DelPhotoViewModel mDelPhotoViewModel;
    private FocusViewModel mFocusViewModel;
    private MyFocusViewModel myFocusViewModel;
    /**
     * Progress dialog shown while a translation runs. It is kept as a field so the translate
     * callback can dismiss it when the text comes back.
     */
    private SweetAlertDialog mSweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_img_moment);
        setToolbar(null, getString(R.string.share_my_life), true);
        GlideImageLoader.loadImageViewRadius(this, UserManager.getPic(), 4, mBinding.header);
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. The MomentListViewModel observer in initData fills it through
        // setNewData or addData.
        mImgMomentAdapter = new ImgMomentAdapter(null);
        mBinding.list.setAdapter(mImgMomentAdapter);
        // Asks the view model for the next page. The observer in initData then decides, from
        // getIndex(), whether the batch is appended or replaces the rows.
        mImgMomentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mMomentListViewModel.load();
            }
        }, mBinding.list);
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab positions to feed types: 0 to 2, 1 to 1 and 2 to 3. Other positions
                // keep the previous type but still refresh.
                switch (tab.getPosition()) {
                    case 0:
                        mMomentListViewModel.setType(2);
                        break;
                    case 1:
                        mMomentListViewModel.setType(1);
                        break;
                    case 2:
                        mMomentListViewModel.setType(3);
                        break;
                }
                // The spinner is turned on here and turned off by the feed observer when the data
                // arrives.
                mBinding.refresh.setRefreshing(true);
                mMomentListViewModel.refresh();
                LogUtils.d(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Horizontal list of followed users, placed as the first header of the vertical feed.
        // myFocusViewModel fills it.
        MyRecyListView recyclerView = new MyRecyListView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgMomentHeaderAdapter = new ImgMomentHeaderAdapter(null);
        recyclerView.setAdapter(imgMomentHeaderAdapter);
        mImgMomentAdapter.addHeaderView(recyclerView);
        mImgMomentAdapter.setHeaderViewAsFlow(true);
        // Keeps the header visible while the empty view (loading or no news) is showing.
        mImgMomentAdapter.setHeaderAndEmpty(true);
        mImgMomentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item type 1 marks the ad moment. Its uid is the ad's index in mlist, so a uid of
                // "2" opens mlist.get(2). Every other row opens the moment detail screen.
                MomentBean item = (MomentBean) mImgMomentAdapter.getItem(position);
                if (item.getItemType() == 1) {
                    Intent intent = new Intent(ImgMomentActivity.this, AdDetailActivity.class);
                    intent.putExtra("item", (Parcelable) mlist.get(Integer.parseInt(item.getUid())));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ImgMomentActivity.this, ImgMomentDetailActivity.class);
                    intent.putExtra("item", item);
                    ActivityUtils.startActivity(intent);
                }
            }
        });
        imgMomentHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the photo page of the tapped followed user. The page title is the nickname
                // followed by the life suffix string.
                Intent intent = new Intent(ImgMomentActivity.this, MyPhotoActivity.class);
                intent.putExtra("uid", imgMomentHeaderAdapter.getItem(position).getTo_userid());
                intent.putExtra("name", imgMomentHeaderAdapter.getItem(position).getNickname() + getString(R.string.life));
                startActivity(intent);
            }
        });

        mImgMomentAdapter.disableLoadMoreIfNotFullPage();
        // Must run before the first refresh below and before any listener fires, because every
        // listener uses the view models that initData assigns.
        initData();
        mImgMomentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.focus:
                        // The focus button's selected state marks a user who is already followed,
                        // so a tap on a selected button unfollows and any other tap follows. The
                        // row position is passed along so the result observer can find the author.
                        if (view.isSelected()) {
                            ToastUtils.showShort(R.string.cancel_focus);
                            mFocusCancelViewModel.load(mImgMomentAdapter.getItem(position).getUserid(), position);
                        } else {
                            mFocusViewModel.load(mImgMomentAdapter.getItem(position).getUserid(), position);
                        }
                        break;
                    case R.id.del:
                        // Deletes only after the user confirms. The delete observer later removes
                        // every row whose uid matches the returned ids.
                        new SweetAlertDialog(ImgMomentActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.prompt))
                                .setContentText(getString(R.string.are_you_del))
                                .setCancelText(getString(R.string.cancel))
                                .setConfirmText(getString(R.string.del))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        mDelPhotoViewModel.load(mImgMomentAdapter.getItem(position).getUid());
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }).show();
                        break;
                    case R.id.forward:
                        new SweetAlertDialog(ImgMomentActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.prompt))
                                .setContentText(getString(R.string.are_you_forward))
                                .setCancelText(getString(R.string.cancel))
                                .setConfirmText(getString(R.string.forward))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Forwards only after the user confirms. Success shows a
                                        // toast, and failure shows the error text in a dialog.
                                        mForwardViewModel.load(mImgMomentAdapter.getItem(position).getUid(), position);
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }).show();
                        break;
                    case R.id.like:
                        // Sends the moment uid, the author id and the position. The like observer
                        // uses the returned position to flip that row's like state.
                        mGoodImgMomentModel.load(mImgMomentAdapter.getItem(position).getUid()
                                , mImgMomentAdapter.getItem(position).getUserid()
                                , position);
                        break;
                    case R.id.img:
                        // Tapping the avatar opens the author's photo page.
                        Intent intent = new Intent(ImgMomentActivity.this, MyPhotoActivity.class);
                        intent.putExtra("uid", mImgMomentAdapter.getItem(position).getUserid());
                        intent.putExtra("name", mImgMomentAdapter.getItem(position).getNickname() + getString(R.string.life));
                        startActivity(intent);
                        break;
                    case R.id.more:
                        // The menu indices are 0 for report, 1 for translate and 2 for cancel.
                        // Only 0 and 1 have cases, so cancel just closes the menu.
                        StringListDialogFragment stringListDialogFragment = StringListDialogFragment.newInstance(new String[]{getString(R.string.report), getString(R.string.translation), getString(R.string.cancel)});
                        stringListDialogFragment.setUserListener(new StringListDialogFragment.Listener() {
                            @Override
                            public void onStringClicked(int pos) {
                                switch (pos) {
                                    case 0:
                                        Intent intent = new Intent(ImgMomentActivity.this, ComplaintV2Activity.class);
                                        // Reports the moment, using type "2" with the moment uid
                                        // as the id.
                                        intent.putExtra("type", "2");
                                        intent.putExtra("id", mImgMomentAdapter.getItem(position).getUid());
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        mSweetAlertDialog = new SweetAlertDialog(ImgMomentActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                                                .setTitleText(getString(R.string.buliding));
                                        mSweetAlertDialog.show();
                                        // Moment content is stored Base64-encoded. It is decoded
                                        // here for the translator, and the same decoded text is
                                        // shown afterwards as the original.
                                        final String content = new String(EncodeUtils.base64Decode(mImgMomentAdapter.getItem(position).getContent()));
                                        TranslateCallback callback = new TranslateCallback() {
                                            @Override
                                            public void onTranslateDone(String data) {
                                                if (mSweetAlertDialog != null) {
                                                    mSweetAlertDialog.dismissWithAnimation();
                                                }
                                                // Builds the shown text as a translated-text label,
                                                // the translation, an original-text label and then
                                                // the original, one per line.
                                                SpannableStringBuilder ssb = new SpanUtils()
                                                        .appendLine(getString(R.string.tran_context))
                                                        .appendLine(data)
                                                        .appendLine(getString(R.string.old_context))
                                                        .appendLine(content)
                                                        .create();
                                                MomentBean item = (MomentBean) mImgMomentAdapter.getItem(position);
                                                // Stored Base64-encoded again so the adapter decodes
                                                // it like any other content. Adapter rows come after
                                                // the header rows, so with one header, data position
                                                // 0 is row 1.
                                                item.setContent(EncodeUtils.base64Encode2String(ssb.toString().getBytes()));
                                                mImgMomentAdapter.notifyItemChanged(position + mImgMomentAdapter.getHeaderLayoutCount(), item);
                                            }
                                        };
                                        TranslateUtil translateUtil = new TranslateUtil();
                                        // "auto" as the source language lets the translator detect
                                        // it, and the target is English.
                                        translateUtil.translate(ImgMomentActivity.this, "auto", "en", content, callback);
                                        break;
                                }

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                        stringListDialogFragment.show(getSupportFragmentManager(), "StringListDialogFragment");
                        break;
                    case R.id.comment:
                        MsgListDialogFragment msgListDialogFragment = MsgListDialogFragment.newInstance(mImgMomentAdapter.getItem(position).getUid(), mImgMomentAdapter.getItem(position).getUserid());
                        msgListDialogFragment.setListener(new com.dalvonia.im.view.video.msg.MsgListDialogFragment.Listener() {
                            @Override
                            public void onMsgSend(String uid) {
                                // Counts the new comment only if the moment at this position still
                                // has the uid the dialog reports, so a list changed while the
                                // dialog was open is left alone.
                                if (mImgMomentAdapter.getItem(position).getUid().equals(uid)) {
                                    int comment = mImgMomentAdapter.getItem(position).getComment();
                                    comment++;
                                    mImgMomentAdapter.getItem(position).setComment(comment);
                                    mImgMomentAdapter.notifyItemChanged(position + mImgMomentAdapter.getHeaderLayoutCount());
                                }
                            }
                        });
                        msgListDialogFragment.show(getSupportFragmentManager(), "MsgListDialogFragment");
                        break;
                    case R.id.video_root:
                        // Stops inline playback in that row before the full-screen player opens.
                        // Without this, both would play.
                        TextureVideoView textureVideoView = (TextureVideoView) mImgMomentAdapter.getViewByPosition(position, R.id.video);
                        if (textureVideoView != null) {
                            textureVideoView.stopPlayback();
                        }
                        Intent intent1 = new Intent(ImgMomentActivity.this, SingleVideoAnimationActivity.class);
                        intent1.putExtra("TCHATPATH", mImgMomentAdapter.getItem(position).getVideo().getVideoURL());
                        // Shared-element transition from the tapped view, under the name
                        // "videoAnimation".
                        Bundle transitionBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                ImgMomentActivity.this, view, "videoAnimation"
                        ).toBundle();
                        startActivity(intent1, transitionBundle);
                        break;
                    default:
                        // Any other child view id only shows the under-construction toast.
                        ToastUtils.showShort(getString(R.string.buliding));
                        break;
                }
            }
        });
        RecyclerViewDivider divider = new RecyclerViewDivider();
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        divider.setDividerHeight(this, 10);
        mBinding.list.addItemDecoration(divider);
        // Loading placeholder shown until the first result. The feed observer replaces it with the
        // no-news view.
        mImgMomentAdapter.setEmptyView(getEmptyLayout(R.layout.view_loading, mBinding.list, getString(R.string.loading), null));
        mBinding.refresh.setRefreshing(true);
        // First feed load, after initData has set up the observers.
        mMomentListViewModel.refresh();
        mBinding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both the feed and the followed-users header.
                mMomentListViewModel.refresh();
                myFocusViewModel.load();
            }
        });
        mBinding.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                // Ignores changes made by code rather than by a press, so only a user tap reloads.
                // Checked selects type 1 and unchecked selects type 2, the same types as tabs 1
                // and 0.
                if (!compoundButton.isPressed()) {
                    return;
                }
                mMomentListViewModel.setType(check ? 1 : 2);
                mBinding.refresh.setRefreshing(true);
                mMomentListViewModel.refresh();
            }
        });
        AdListViewModel adListViewModel = ViewModelProviders.of(this).get(AdListViewModel.class);
        adListViewModel.getData().observe(this, new Observer<List<AdBean>>() {
            @Override
            public void onChanged(List<AdBean> adBeans) {
                // Rebuilt on every emission, so mlist only holds ads whose status is currently
                // true.
                mlist = new ArrayList<>();
                for (AdBean item : adBeans) {
                    if (item.isStatus()) {
                        mlist.add(item);
                    }
                }
                if (mlist.size() > 0) {
                    // Random index in the range 0 to size minus 1. For example, with 3 ads and a
                    // random value of 0.7, (int)(2.1) gives 2.
                    int pos = (int) (Math.random() * mlist.size());
                    momentBean = new MomentBean();
                    momentBean.setImg(mlist.get(pos).getImgs());
                    // Intro is Base64-encoded because the adapter decodes moment content as
                    // Base64.
                    momentBean.setContent(new String(EncodeUtils.base64Encode(mlist.get(pos).getIntro())));
                    momentBean.setNickname(mlist.get(pos).getCompany_name());
                    // The ad's address goes in the time field, so it shows where a moment's time
                    // would.
                    momentBean.setTime(mlist.get(pos).getAddress());
                    momentBean.setItemType(1);//广告标示
                    // The index doubles as the uid, so the row click can find this ad again in
                    // mlist.
                    momentBean.setUid(pos + "");
                }
            }
        });
        adListViewModel.load();
        // Reports a position as the list scrolls, and the adapter starts the video at that
        // position.
        OnItemScrollListener listener = new OnItemScrollListener();
        listener.setOnToScroll(new OnItemScrollListener.OnToScroll() {

            @Override
            public void toScroll(int position) {
                mImgMomentAdapter.onStartVideoPos(position);
            }
        });
        mBinding.list.addOnScrollListener(listener);


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the feed video while the activity is hidden. onResume resumes it.
        mImgMomentAdapter.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mImgMomentAdapter.onVideoResume();
    }

    /**
     * Creates every view model the listeners use and registers the observers that turn each server
     * result into adapter changes.
     */
    private void initData() {
        mMomentListViewModel = ViewModelProviders.of(this).get(MomentListViewModel.class);
        mMomentListViewModel.getData().observe(this, new Observer<List<MomentBean>>() {
            @Override
            public void onChanged(@Nullable List<MomentBean> momentBeans) {
                // When getIndex() is above 2, the batch is appended after the ad moment, if one
                // exists. Otherwise the batch replaces all rows.
                mBinding.refresh.setRefreshing(false);
                if (mMomentListViewModel.getIndex() > 2) {
                    if (momentBean != null) {
                        mImgMomentAdapter.addData(momentBean);
                    }
                    mImgMomentAdapter.addData(momentBeans);
                } else {
                    mImgMomentAdapter.setNewData(momentBeans);
                }
                mImgMomentAdapter.loadMoreComplete();
                // A null batch or one with fewer than 10 items ends loading more. For example, 7
                // items shows the end footer.
                if (momentBeans == null || momentBeans.size() < 10) {
                    mImgMomentAdapter.loadMoreEnd();
                }
                // From now on, an empty list shows the no-news view instead of the loading one.
                mImgMomentAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.list, getString(R.string.no_news), null));
            }
        });
        mDelPhotoViewModel = ViewModelProviders.of(this).get(DelPhotoViewModel.class);
        mDelPhotoViewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String ids) {
                // The result is a comma-separated list of uids. Each uid is compared against every
                // row, and matching rows are removed from the adapter.
                String[] split = ids.split(",");
                List<MomentBean> data = mImgMomentAdapter.getData();


                for (String id : split
                        ) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getUid().equals(id)) {
                            mImgMomentAdapter.remove(i);
                        }
                    }
                }
                ToastUtils.showLong(getString(R.string.del_ok));

            }
        });
        mFocusViewModel = ViewModelProviders.of(this).get(FocusViewModel.class);
        mFocusViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // After a follow succeeds, the header of followed users is reloaded.
                myFocusViewModel.load();

                // The emitted value is the tapped row's position. Every row by that same author is
                // marked as followed, because one author can have several moments in the feed.
                MomentBean item = mImgMomentAdapter.getItem(integer);
                for (int i = 0; i < mImgMomentAdapter.getData().size(); i++) {
                    MomentBean momentBean = mImgMomentAdapter.getData().get(i);
                    if (item != null && momentBean.getUserid() != null) {

                        if (momentBean.getUserid().equals(item.getUserid())) {
                            momentBean.setFocus(true);
                            mImgMomentAdapter.notifyItemChanged(i + mImgMomentAdapter.getHeaderLayoutCount(), item);
                        }
                    }

                }

            }
        });
        myFocusViewModel = ViewModelProviders.of(this).get(MyFocusViewModel.class);
        myFocusViewModel.getData().observe(this, new Observer<List<FocusBean>>() {
            @Override
            public void onChanged(@Nullable List<FocusBean> focusBeans) {
                imgMomentHeaderAdapter.setNewData(focusBeans);
            }
        });
        myFocusViewModel.load();
        mGoodImgMomentModel = ViewModelProviders.of(this).get(GoodImgMomentModel.class);
        mGoodImgMomentModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The emitted value is the row position. The like state is flipped and the count
                // moves with it: not liked with 5 becomes liked with 6, and liked with 6 becomes
                // not liked with 5.
                int pos = (int) o;
                MomentBean item = mImgMomentAdapter.getItem(pos);
                if (item != null) {
                    if (item == null || !item.isZangstatus()) {
                        item.setZangstatus(true);
                    } else {
                        item.setZangstatus(false);
                    }
                    if (item.isZangstatus()) {
                        item.setZang(item.getZang() + 1);
                    } else {
                        item.setZang(item.getZang() - 1);
                    }

                    // Offset by the header count so the notified row is the moment's own row and
                    // not the header.
                    mImgMomentAdapter.notifyItemChanged(pos + mImgMomentAdapter.getHeaderLayoutCount(), item);

                }
            }

        });
        mFocusCancelViewModel = ViewModelProviders.of(this).get(FocusCancelViewModel.class);
        mFocusCancelViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer pos) {
                // Mirrors the follow observer: reloads the header, then clears the followed state
                // on every row by the author at the emitted position.
                myFocusViewModel.load();
                MomentBean item = mImgMomentAdapter.getItem(pos);

                for (int i = 0; i < mImgMomentAdapter.getData().size(); i++) {
                    MomentBean momentBean = mImgMomentAdapter.getData().get(i);
                    if (momentBean.getUserid() != null && momentBean.getUserid().equals(item.getUserid())) {
                        momentBean.setFocus(false);
                        mImgMomentAdapter.notifyItemChanged(i + mImgMomentAdapter.getHeaderLayoutCount(), item);
                    }
                }
            }
        });
        mForwardViewModel = ViewModelProviders.of(this).get(ForwardViewModel.class);
        mForwardViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                ToastUtils.showShort(R.string.forward_ok);
            }
        });
        // Forward failures show the returned message in an error dialog.
        mForwardViewModel.getErr().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                new SweetAlertDialog(ImgMomentActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setContentText(s).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled here. The request-101 check below
        // runs separately.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1001:
                    data.getStringExtra("result");
                    break;
                case 1002:

                    // Request 1002 returns the paths picked in chooseImg. Each file is compressed,
                    // and the compressed paths go to SendImgActivity under "list".
                    List<String> pathList = data.getStringArrayListExtra("result");
                    List<String> newPathList = new ArrayList<>();
                    for (String path :
                            pathList) {
                        File file = CompressUtils.compressFile(this, path);
                        newPathList.add(file.getAbsolutePath());
                    }

                    Intent intent = new Intent(this, SendImgActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) newPathList);
                    ActivityUtils.startActivity(intent);
                    break;
                case INFOCALLBACK:
                    MomentBean result = (MomentBean) data.getSerializableExtra("ID");
                    int extra = data.getIntExtra("POS", 0);
                    // POS counts the header rows, so it is converted to a data index. For example,
                    // POS 3 with one header gives index 2.
                    int pos = extra - mImgMomentAdapter.getHeaderLayoutCount();
                    mImgMomentAdapter.getData().set(pos, result);
                    mImgMomentAdapter.notifyDataSetChanged();
                    break;
            }
        }

        // A result code of 200 from the request 101 made by goToSendImg reloads the feed so the
        // new moment appears.
        if (resultCode == 200 && requestCode == 101) {
            mMomentListViewModel.refresh();
        }
    }


    /**
     * Opens the sending screen with request code 101, so the feed reloads when it returns result
     * code 200.
     */
    public void goToSendImg(View view) {
        startActivityForResult(new Intent(ImgMomentActivity.this, SendImgActivity.class), 101);
    }

    /**
     * Opens the image selector for up to 9 images, with the camera as the first entry and cropping
     * off. The chosen paths come back to onActivityResult under request 1002.
     */
    public void chooseImg(View view) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 最多选择照片数量
                .maxNum(9)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(getResources().getColor(R.color.colorAccent))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(getResources().getColor(R.color.colorPrimaryDark))
                // 返回图标ResId
                .backResId(R.drawable.ic_back_tchat)
                .title(getString(R.string.choose_a_picture))
                // 标题颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(getResources().getColor(R.color.colorPrimaryDark))
                // 裁剪大小
                .cropSize(10, 14, 440, 600)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                .build();
        ISNav.getInstance().toListActivity(this, config, 1002);
    }
}
