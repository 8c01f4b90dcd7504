/*
 * Plays one video, whose id arrives in the "id" extra, in an AlivcVideoListView inserted into the
 * root layout. The result from DetailVideoViewModel is wrapped in a one-item list for the player.
 * GoodThisViewModel sends back the position of a liked video, and its flag and count are flipped
 * here. Row buttons open the author's video list, send a like or show the comment dialog. The
 * screen stays on while this window is shown.
 */
package com.dalvonia.im.view.dynamic;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dalvonia.im.R;
import com.dalvonia.im.ali.video.videolist.AlivcVideoListView;
import com.dalvonia.im.ali.video.videolist.IVideoSourceModel;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.im.view.video.GoodThisViewModel;
import com.dalvonia.im.view.video.UserVideoListActivity;
import com.dalvonia.im.view.video.VideoAdapterV4;
import com.dalvonia.im.view.video.msg.MsgListDialogFragment;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailMainActivity extends SwipeActivity {
    private AlivcVideoListView mRecyclerView;
    private VideoAdapterV4 mVideoAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping during playback, for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_detail_main);
        String id = getIntent().getStringExtra("id");
        mVideoAdapter = new VideoAdapterV4(this);
        mRecyclerView = new AlivcVideoListView(this);
        DetailVideoViewModel detailVideoViewModel = ViewModelProviders.of(this).get(DetailVideoViewModel.class);
        // Each emission is one IVideoSourceModel, and refreshData replaces the player list with
        // just that item.
        detailVideoViewModel.getData().observe(this,(data)->{
            ArrayList<IVideoSourceModel> sourceModels = new ArrayList<>();
            sourceModels.add(data);
            mRecyclerView.refreshData(sourceModels);
        });
        // Loads on every creation, with no check for a value the view model already holds.
        detailVideoViewModel.load(id);
        GoodThisViewModel goodThisViewModel = ViewModelProviders.of(this).get(GoodThisViewModel.class);
        goodThisViewModel.getData().observe(this, (data) -> {
            List<VideoListBean> lists = mVideoAdapter.getDataList();
            // data is the position sent with the like request. For example, a video not liked with
            // zang 10 becomes liked with 11, and toggling again returns it to 10.
            VideoListBean videoListBean = lists.get(data);
            videoListBean.setZangstatus(!videoListBean.isZangstatus());
            if (videoListBean.isZangstatus()) {
                videoListBean.setZang(videoListBean.getZang() + 1);
            } else {
                videoListBean.setZang(videoListBean.getZang() - 1);
            }
            mVideoAdapter.notifyItemChanged(data, videoListBean);
        });
        // Grows the view from 1x to 1.2x about its own centre, over 1000 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        mVideoAdapter.setOnItemBtnClick(new VideoAdapterV4.OnItemBtnClick() {
            @Override
            public void onClick(int position, View view) {
                // The bean is read from the adapter's list at the clicked position before the
                // click is dispatched by view id.
                VideoListBean bean = mVideoAdapter.getDataList().get(position);
                switch (view.getId()){
                    case R.id.img:
                        Intent intent1 = new Intent(VideoDetailMainActivity.this, UserVideoListActivity.class);
                        intent1.putExtra("uid", bean.getUser_id());
                        intent1.putExtra("name", bean.getNickname() + getString(R.string.circle));
                        startActivity(intent1);
                        break;
                    case R.id.is_like:
                        // The request carries the position so the observer can update that row.
                        // The pulse plays when the row's flag reads not liked right after the
                        // request starts.
                        goodThisViewModel.load(bean.getId(), bean.getUser_id(), position);
                        if (!mVideoAdapter.getDataList().get(position).isZangstatus()){
                            view.startAnimation(scaleAnimation);
                        }
                        break;
                    case R.id.msg:
                        MsgListDialogFragment.newInstance(bean.getId(),bean.getUser_id())
                                .show(getSupportFragmentManager(),"MsgListDialogFragment");
                        break;
                }
            }
        });
        // Index 0 puts the player first in the root's child order, so the root's other children
        // are drawn over it.
        mRecyclerView.setAdapter(mVideoAdapter);
        ((CoordinatorLayout)findViewById(R.id.root)).addView(mRecyclerView,0);
    }
}
