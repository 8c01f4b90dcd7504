/*
 * Shows a full-screen vertical video pager. When the intent carries a non-empty "uid" it holds
 * that user's videos; otherwise it shows the feed, and the tab picks the feed type. Each view
 * model's LiveData batch is copied into mVideoListBeans and passed to the list view. It goes
 * through refreshData when the model's index reads 2 and through addMoreData otherwise, and then
 * the buffer is cleared. Item buttons on the adapter start the like, follow, comment, report and
 * profile actions. Their results come back through observers that update the adapter's beans by
 * position and notify those rows. Playback is paused while the upload chooser is open and resumed
 * when it is dismissed or when the activity resumes.
 */
package com.dalvonia.im.view.video;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.ali.video.videolist.AlivcVideoListView;
import com.dalvonia.im.ali.video.videolist.IVideoSourceModel;
import com.dalvonia.im.ali.video.videolist.PagerLayoutManager;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoAuthBean;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.im.view.other.ComplaintV2Activity;
import com.dalvonia.im.view.video.msg.MsgListDialogFragment;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.FileUtils;
import com.dalvonia.leiel_android_core.view.ComDialogFragment.StringListDialogFragment;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListActivity extends SwipeActivity implements StringListDialogFragment.Listener {

    private AlivcVideoListView mRecyclerView;
    private VideoAdapterV4 mVideoAdapter;
    /**
     * True until the first user-mode batch has been applied, so the jump to the intent's "pos"
     * happens once and not on later refreshes.
     */
    private boolean isFirst = true;
    private FloatingActionButton mActionButton;
    /**
     * Staging buffer only: each batch is copied in, handed to the list view, and then emptied.
     */
    private List<IVideoSourceModel> mVideoListBeans;
    private VideoListViewModel mListViewModel;
    private UserVideoListViewModel mVideoListViewModel;
    private FocusVideoViewModel mFocusVideoViewModel;
    private FocusCancelVideoViewModel mFocusCancelViewModel;

    /**
     * Position to open at in user mode, from the "pos" extra, defaulting to 0.
     */
    private int mPos;
    private File mFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持界面常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_video_list);


        mRecyclerView = new AlivcVideoListView(this);
        mVideoListBeans = new ArrayList<>();
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab position to feed type: tab 0 gives type 2, tab 1 gives type 1, tab 2
                // gives type 3. setType also resets the page index to 1, so the refresh below
                // starts from page 1.
                switch (tab.getPosition()){
                    case 0:
                        mListViewModel.setType(2);
                        break;
                    case 1:
                        mListViewModel.setType(1);
                        break;
                    case 2:
                        mListViewModel.setType(3);
                        break;
                }
                mRecyclerView.refresh();
                LogUtils.d(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        GoodThisViewModel goodThisViewModel =  ViewModelProviders.of(this).get(GoodThisViewModel.class);

        goodThisViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Treats the emitted value as a list position, which is the position passed to
                // goodThisViewModel.load on a like click. It flips that bean's status and moves
                // its count to match: zang 5 with status false becomes status true and zang 6.
                List list = mVideoAdapter.getDataList();
                int pos = (Integer) o;
                VideoListBean bean = (VideoListBean) list.get(pos);
                bean.setZangstatus(!bean.isZangstatus());
                bean.setZang(bean.isZangstatus() ? bean.getZang() + 1: bean.getZang() - 1);
                mVideoAdapter.notifyItemChanged(pos,bean);
            }
        });

        String uid = getIntent().getStringExtra("uid");
        mPos = getIntent().getIntExtra("pos",0);

        // A non-null, non-empty uid switches the activity into user mode; only in that case is
        // mVideoListViewModel created, and later calls guard on the same test.
        if(uid != null && !uid.equals("")){
            mVideoListViewModel =  ViewModelProviders.of(this).get(UserVideoListViewModel.class);
            mVideoListViewModel.getData().observe(this, new Observer<List<VideoListBean>>() {
                @Override
                public void onChanged(@Nullable final List<VideoListBean> videoListBeans) {

                    // The batch is processed in a runnable queued on the list view, not inside the
                    // LiveData callback itself.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (videoListBeans != null)  {
                                for (VideoListBean bean : videoListBeans) {
                                    mVideoListBeans.add(bean);
                                }
                                if(mVideoListViewModel.getIndex() == 2){
                                    mRecyclerView.refreshData(mVideoListBeans);

                                    // Only the first full load in user mode jumps to the requested
                                    // position; later refreshes leave the current position alone.
                                    if(isFirst){
                                        mRecyclerView.setCurrentPosition(mPos);
                                        mRecyclerView.toPos(mPos);
                                        isFirst = false;
                                    }
                                }else{
                                    mRecyclerView.addMoreData(mVideoListBeans);
                                }
                                // Emptying the buffer here keeps the next batch from carrying
                                // these items again.
                                mVideoListBeans.clear();
                            }
                        }
                    });

                }
            });
            mVideoListViewModel.load(uid);
        }



        mListViewModel =  ViewModelProviders.of(this).get(VideoListViewModel.class);
        mListViewModel.getData().observe(this, new Observer<List<VideoListBean>>() {
            @Override
            public void onChanged(@Nullable final List<VideoListBean> videoListBeans) {

                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {

                        if (videoListBeans != null)  {
                            for (VideoListBean bean : videoListBeans) {
                                mVideoListBeans.add(bean);
                            }
                            // For the feed, index 2 means page 1 has just arrived. Such a batch
                            // replaces the list and the pager returns to item 0; any later page is
                            // appended.
                            if(mListViewModel.getIndex() == 2){
                                mRecyclerView.refreshData(mVideoListBeans);
                                mRecyclerView.setCurrentPosition(0);
                            }else{
                                mRecyclerView.addMoreData(mVideoListBeans);
                            }
                            mVideoListBeans.clear();
                        }else{
                            ToastUtils.showShort(R.string.no_data);
                            mRecyclerView.endRefreshData();
                        }
                    }
                });

            }
        });
        // In user mode the list shows that user's videos only.
        if(uid == null || uid.equals("")){
            mListViewModel.load();
        }
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback stops while the upload chooser is open. Choices arrive in
                // onStringClicked, and onDismiss resumes playback.
                mRecyclerView.onPause();
                StringListDialogFragment.newInstance(new String[]{getString(R.string.choose_from_locat)
                        , getString(R.string.play_video)}).show(getSupportFragmentManager(),"StringListDialogFragment");
            }
        });

        mActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.backToTop();

            }
        });
        mFocusVideoViewModel = ViewModelProviders.of(this).get(FocusVideoViewModel.class);
        // One user can own several videos in the list, so every row whose user_id matches the
        // followed video's owner is marked as followed and redrawn, not just the clicked row.
        mFocusVideoViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                VideoListBean bean = (VideoListBean) mVideoAdapter.getDataList().get(integer);
                List list =  mVideoAdapter.getDataList();
                for(int i = 0; i < list.size();i++ ){
                    VideoListBean temp = (VideoListBean) mVideoAdapter.getDataList().get(i);
                    if(temp.getUser_id().equals(bean.getUser_id())){
                        temp.setFocus(true);
                        mVideoAdapter.notifyItemChanged(i,bean);
                    }
                }
            }
        });

        mFocusCancelViewModel =  ViewModelProviders.of(this).get(FocusCancelVideoViewModel.class);
        // This mirrors the follow observer: every row belonging to the same user is marked as not
        // followed.
        mFocusCancelViewModel.getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                VideoListBean bean = (VideoListBean) mVideoAdapter.getDataList().get(integer);
                List list =  mVideoAdapter.getDataList();
                for(int i = 0; i < list.size();i++ ){
                    VideoListBean temp = (VideoListBean) mVideoAdapter.getDataList().get(i);
                    if(temp.getUser_id().equals(bean.getUser_id())){
                        temp.setFocus(false);
                        mVideoAdapter.notifyItemChanged(i,bean);
                    }
                }
            }
        });
        // The observers above use mVideoAdapter only when they fire. LiveData delivers only once
        // the activity is at least started, so creating the adapter here, after they are
        // registered, is still in time.
        mVideoAdapter = new VideoAdapterV4(this);
        // Scales the like button from 1x to 1.2x around its own centre over 1000 ms. One instance
        // is shared by all like clicks.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        mVideoAdapter.setOnItemBtnClick(new VideoAdapterV4.OnItemBtnClick() {
            @Override
            public void onClick(final int position, View view) {
                final VideoListBean videoListBean = (VideoListBean) mVideoAdapter.getDataList().get(position);
                switch (view.getId()){
                    case R.id.msg:
                        MsgListDialogFragment dialogFragment = MsgListDialogFragment.newInstance(videoListBean.getId(),videoListBean.getUser_id());
                        dialogFragment.setListener(new MsgListDialogFragment.Listener() {
                            @Override
                            public void onMsgSend(String id) {

                                // The comment count goes up only when the sent comment belongs to
                                // this same video id; this keeps a stale dialog from bumping
                                // another row.
                                if(videoListBean.getId().equals(id)){
                                    videoListBean.setComment(videoListBean.getComment() + 1);
                                    mVideoAdapter.notifyItemChanged(position,videoListBean);
                                }

                            }
                        });
                        dialogFragment.show(getSupportFragmentManager(),"MsgListDialogFragment");
                        break;
                    case R.id.is_like:
                        goodThisViewModel.load(videoListBean.getId(), videoListBean.getUser_id(), position);

                        // Reads the like status as it stands at click time, so the pulse plays
                        // when liking and not when unliking.
                        if(!((VideoListBean) mVideoAdapter.getDataList().get(position)).isZangstatus())
                        {
                            view.startAnimation(animation);
                        }


                        break;
                    case R.id.more:
                        StringListDialogFragment fragment1 = StringListDialogFragment.newInstance(new String[]{getString(R.string.report), getString(R.string.cancel)});
                        fragment1.setUserListener(new StringListDialogFragment.Listener() {
                            @Override
                            public void onStringClicked(int which) {

                                // Item 0 is the report entry and opens the complaint screen with
                                // type "1" and this video's id; the cancel entry does nothing.
                                if(which == 0){
                                    Intent intent = new Intent(VideoListActivity.this, ComplaintV2Activity.class);
                                    intent.putExtra("type","1");
                                    intent.putExtra("id", videoListBean.getId());
                                    ActivityUtils.startActivity(intent);
                                }

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                        fragment1.show(getSupportFragmentManager(),"StringListDialogFragment");
                        break;

                    case R.id.focus:
                        // The focus button's selected state means the owner is already followed,
                        // so a click unfollows; otherwise it follows. Either result comes back
                        // through the matching observer above.
                        if(view.isSelected()){
                            ToastUtils.showShort(getString(R.string.cancel_foucs));
                            mFocusCancelViewModel.load(videoListBean.getUser_id(),position);
                        }else{
                            mFocusVideoViewModel.load(videoListBean.getUser_id(),position);
                        }
                        break;
                    case R.id.img:
                        // Opens the owner's own video list, passing the uid that puts that screen
                        // into user mode.
                        Intent intent = new Intent(VideoListActivity.this, UserVideoListActivity.class);
                        intent.putExtra("uid",videoListBean.getUser_id());
                        intent.putExtra("name",videoListBean.getNickname()+getString(R.string.circle));
                        startActivity(intent);
                        break;
                }


            }
        });
        mRecyclerView.setAdapter(mVideoAdapter);
        mRecyclerView.setOnViewEndListener(new PagerLayoutManager.OnViewEndListener() {
            @Override
            public void onEnd(boolean end) {
                // The back-to-top button is shown only while the pager reports it has reached the
                // end.
                mActionButton.setVisibility(end ? View.VISIBLE: View.GONE);
            }
        });
        mRecyclerView.setOnRefreshDataListener(new AlivcVideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                // Refresh sets the page index back to 1 before loading, so the result goes through
                // refreshData. Load-more keeps the current index and so appends the next page.
                if(uid != null && !uid.equals("")) {
                    mVideoListViewModel.setIndex(1);
                    mVideoListViewModel.load(uid);
                }else{
                    mListViewModel.setIndex(1);
                    mListViewModel.load();
                }
            }

            @Override
            public void onLoadMore() {
                if(uid != null && !uid.equals("")) {
                    mVideoListViewModel.load(uid);
                }else{
                    mListViewModel.load();
                }

            }
        });

        mRecyclerView.setLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadEnd() {
            }

            @Override
            public void onLoadProgress(final int i) {
            }
        });

        // 播放凭证过期：重新获取当前视频的凭证并重播，同时刷新其余视频的凭证
        mRecyclerView.setTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                // When playback credentials expire, one request goes out per list item: n items
                // give one request for the current video plus n-1 others. Only the current video's
                // reply restarts playback; the other replies just store the new credential on
                // their beans.
                List list = mVideoAdapter.getDataList();
                final VideoListBean bean = (VideoListBean) list.get(mRecyclerView.getCurrentPosition());
                String id = bean.getAly_id();
                Map<String,Object> params = new HashMap<>();
                params.put("videoid",id);
                NetWork.post(NetConfig.NETROOT + "/circle/video_PlayAuth", this, params,new NetCallBack<VideoAuthBean>() {
                    @Override
                    public void onSuccess(Response<VideoAuthBean> response) {
                        bean.getAlyuncount().setPlayAuth(response.body().getPlayAuth());
                        mRecyclerView.startPlay();
                    }
                });
                for(int i = 0; i < list.size();i++ ){
                    if(mRecyclerView.getCurrentPosition() != i){
                        final VideoListBean temp = (VideoListBean) list.get(i);
                        String id1 = temp.getAly_id();

                        Map<String,Object> params1 = new HashMap<>();
                        params1.put("videoid",id1);
                        NetWork.post(NetConfig.NETROOT + "/circle/video_PlayAuth", this, params1,new NetCallBack<VideoAuthBean>() {
                            @Override
                            public void onSuccess(Response<VideoAuthBean> response) {
                                temp.getAlyuncount().setPlayAuth(response.body().getPlayAuth());
                            }
                        });
                    }
                }



            }
        });
        CoordinatorLayout layout = (CoordinatorLayout) findViewById(R.id.root);
        // The list view is built in code and inserted at child index 0 of the root layout, so it
        // is drawn beneath the tabs and buttons from the layout file.
        layout.addView(mRecyclerView,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches ignore requestCode and pass the same path as both "name" and "path" to
        // SetVideoNameActivity. RESULT_OK comes from the system video picker, whose content Uri is
        // resolved to a file path.
        if (resultCode == RESULT_OK) { //是否选择，没选择就不会继续
            String img_url =  FileUtils.getAbsolutePath(this,data.getData());
            Intent intent = new Intent(this, SetVideoNameActivity.class);
            intent.putExtra("name",img_url);
            intent.putExtra("path", img_url);
            ActivityUtils.startActivity(intent);
        }

        // Result code 200 carries a "path" extra directly, as returned from PlayVideoActivity.
        if(resultCode == 200){
            Intent intent = new Intent(this, SetVideoNameActivity.class);
            intent.putExtra("name",data.getStringExtra("path"));
            intent.putExtra("path", data.getStringExtra("path"));
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void onBackPressedSupport() {

        // Back first scrolls a scrolled pager to the top. It leaves the screen only when the pager
        // is already at item 0 or a load is in progress.
        if(mRecyclerView.getCurrentPosition() > 0 && !mRecyclerView.isLoadingData()){//回到顶部
            mRecyclerView.backToTop();
        }else{
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRecyclerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRecyclerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStringClicked(int which) {
        // Entry 0 opens the system picker for any video type; entry 1 opens PlayVideoActivity.
        // Both use request code 200, and onActivityResult picks the branch by the result code.
        switch (which){
            case 0:

                Intent intent = new Intent();
                // 从系统相册选择视频
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("video/*");
                startActivityForResult(intent, 200);
                break;
            case 1:
                startActivityForResult(new Intent(this,PlayVideoActivity.class),200);
                break;

        }
    }

    @Override
    public void onDismiss() {
        // Resumes the playback that was paused when the upload chooser was opened.
        mRecyclerView.onResume();
    }


}
