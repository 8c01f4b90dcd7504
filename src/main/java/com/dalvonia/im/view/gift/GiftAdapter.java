/*
 * Binds a feed of post beans to a multi-type list: type 0 gift rows are filled by initView01 and
 * type 1 ad rows by convert, which shows their text in a banner. Text and image entries arrive
 * base64-encoded and are decoded during binding. The adapter also drives video playback: pos
 * tracks the row that should play and mMediaPlayer the player that last reported info.
 * onStartVideoPos moves playback between rows, and the pause, resume and stop methods act on the
 * view at pos.
 */
package com.dalvonia.im.view.gift;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.im.util.BannerImageLoader;
import com.dalvonia.im.view.imgmoment.ImgAdapter;
import com.dalvonia.im.view.imgmoment.ImgListActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_core.view.FoldTextView;
import com.sprylab.android.widget.TextureVideoView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物rv adapter
 *
 */
public class GiftAdapter extends BaseQuickAdapter<MomentBean, BaseViewHolder> {

    /**
     * Binds every row to the single given layout, without the per-item type lookup that the other
     * constructor installs.
     */
    public GiftAdapter(int layoutResId, List<MomentBean> data) {
        super(layoutResId, data);
    }

    public GiftAdapter(List<MomentBean> data) {
        super(null);
        // Each bean supplies its own view type, so the bean decides which of the registered
        // layouts below is used.
        setMultiTypeDelegate(new MultiTypeDelegate<MomentBean>() {
            @Override
            protected int getItemType(MomentBean entity) {
                //根据你的实体类来判断布局类型
                return entity.getItemType();
            }
        });
        // Type 0 is the gift row bound by initView01 and type 1 is the ad row bound inline in
        // convert.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_gift_list)
                .registerItemType(1, R.layout.item_img_moments_ad);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentBean item) {

        switch (helper.getItemViewType()) {
            case 0:
                initView01(helper, item);
                break;
            case 1:
                // Ad rows show base64-decoded text, the name and the time, and only the more
                // button reports clicks.
                helper.setText(R.id.content,new String(EncodeUtils.base64Decode(item.getContent())))
               .setText(R.id.name, item.getNickname())
               .setText(R.id.time, item.getTime())
               .addOnClickListener(R.id.more);
                // Each non-empty entry is base64-decoded and cut at its first '&', so a decoded
                // "a.jpg&w=1" becomes "a.jpg".
                List<String> imgs = new ArrayList<>();
                if (item.getImg() != null)
                    for (String s : item.getImg()) {
                        if (!s.equals(""))
                            imgs.add(new String(EncodeUtils.base64Decode(s)).split("&")[0]);
                    }

                // The banner gets a fresh loader and the new list and is restarted on every bind,
                // because the row may be recycled from another ad.
                Banner list = helper.getView(R.id.list);
                list.setImageLoader(new BannerImageLoader());
                list.setImages(imgs);
                list.start();
                break;
        }

    }

    /**
     * Player of the last video that reported info; it is shared by every row and is the target of
     * onVideoPause and onVideoResume.
     */
    private MediaPlayer mMediaPlayer;
    //默认背景
    int bg[] = new int[]{R.drawable.img_moments_text_bg01,R.drawable.img_moments_text_bg02,R.drawable.img_moments_text_bg03,
            R.drawable.img_moments_text_bg04,R.drawable.img_moments_text_bg05,R.drawable.img_moments_text_bg06,
            R.drawable.img_moments_text_bg07,R.drawable.img_moments_text_bg08,R.drawable.img_moments_text_bg09,
            R.color.white,R.color.black
    };
    /**
     * Pauses the video at pos and the shared player. The view lookup may return null when that row
     * is not bound, and the player call is caught because MediaPlayer throws when pause is not
     * allowed in its current state.
     */
    public void onVideoPause() {
        TextureVideoView videoView = (TextureVideoView) getViewByPosition(pos,R.id.video);
        if (videoView!=null&&videoView.isPlaying())
            videoView.pause();
        if (mMediaPlayer != null)
            try {
                mMediaPlayer.pause();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
    }

    /**
     * Counterpart of onVideoPause: resumes the video at pos if it is not playing, restarts the
     * shared player and logs any failure.
     */
    public void onVideoResume() {
        TextureVideoView videoView = (TextureVideoView) getViewByPosition(pos,R.id.video);
        if (videoView!=null&&!videoView.isPlaying())
            videoView.resume();
        if (mMediaPlayer != null)
            try {
                mMediaPlayer.start();
            } catch (Exception e) {
                LogUtils.e(e);
            }
    }

    /**
     * Stops only the video at pos and leaves the shared player as it is.
     */
    public void onVideoStop() {
        TextureVideoView videoView = (TextureVideoView) getViewByPosition(pos,R.id.video);
        if (videoView!=null)
            videoView.stopPlayback();
    }

    /**
     * Adapter position, headers included, of the row whose video should play; onStartVideoPos
     * moves it.
     */
    int pos = 0;

    /**
     * 播放当前可视的视频
     *
     * @param position
     */
    public void onStartVideoPos(int position) {
        // Position 0 is mapped to the first data row after any headers, so with one header 0
        // becomes 1.
        if (position == 0) position = getHeaderLayoutCount();
        // A call for the same position does nothing, so repeated calls for the visible row never
        // restart it. Otherwise the old row is paused before pos moves, and then the new row
        // starts.
        if (pos != position) {
            TextureVideoView videoView = (TextureVideoView) getViewByPosition(pos,R.id.video);
            if (videoView != null)
                videoView.pause();
            pos = position;
            videoView = (TextureVideoView) getViewByPosition(pos,R.id.video);
            if (videoView != null&&!videoView.isPlaying())
                videoView.start();
        }
    }

    private void initView01(BaseViewHolder helper, MomentBean item) {
        // The note replaces the nickname when present. Delete shows only on the user's own posts
        // and more only on other users' posts, and both are hidden again at the end.
        helper.setText(R.id.name, item.getNote() == null ? item.getNickname() : item.getNote())
                .setText(R.id.time, item.getTime())
                .setText(R.id.like, "热度 " + item.getHot())
                .setText(R.id.comment, mContext.getString(R.string.comment) + " " + item.getComment())
                .setEnabled(R.id.forward, item.getGuard() == 1)
                .addOnClickListener(R.id.like)
                .setVisible(R.id.del, item.getUserid().equals(MyApp.getInstance().getId()))
                .setVisible(R.id.more, !item.getUserid().equals(MyApp.getInstance().getId()))
                .addOnClickListener(R.id.del)
                .addOnClickListener(R.id.more)
                .addOnClickListener(R.id.video_root)
                .addOnClickListener(R.id.img)
                .addOnClickListener(R.id.forward)
                .addOnClickListener(R.id.focus)
                .addOnClickListener(R.id.comment)
        ;
        // Shown on every bind and hidden only once onInfo finds the player running.
        helper.getView(R.id.video_load).setVisibility(View.VISIBLE);
        ((TextView) helper.getView(R.id.forward)).setText(mContext.getString(R.string.forward) + " " + item.getReprint());
        final TextureVideoView videoView = helper.getView(R.id.video);
        // Rows without a video hide the whole video area and get no player listeners.
        if (item.getVideo() == null) {
            helper.getView(R.id.video_root).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.video_root).setVisibility(View.VISIBLE);
            final String url = item.getVideo().getVideoURL();
            GlideImageLoader.loadImageViewRadius( mContext, item.getVideo().getCoverURL(),  4,(ImageView) helper.getView(R.id.video_img));
            // Plays through the app's proxy URL, while the completion listener below reloads the
            // plain URL.
            videoView.setVideoPath(MyApp.getProxy(mContext).getProxyUrl(url));
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    //首次进入静音状态
                    mp.setVolume(0, 0);
                    // Each info event mutes the player and makes it the shared player that the
                    // pause and resume methods control.
                    mMediaPlayer = mp;
                    if (mp.isPlaying())
                        helper.getView(R.id.video_load).setVisibility(View.GONE);
                    else
                        helper.getView(R.id.video_load).setVisibility(View.VISIBLE);

                    return false;
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtils.showShort("loading");
                    return false;
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.setVolume(0, 0);
                    // On completion the video is reloaded and restarted, still muted, so it loops.
                    videoView.setVideoURI(Uri.parse(url));
                    videoView.start();
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setVolume(0, 0);
                }
            });
            // Only the first data row starts playing when bound; other rows wait for
            // onStartVideoPos.
            if (helper.getLayoutPosition() == getHeaderLayoutCount()) {
                videoView.start();
            }
        }

        TextView focus = helper.getView(R.id.focus);
        focus.setSelected(item.isFocus());
        focus.setText(item.isFocus() ? mContext.getString(R.string.cancel_foucs) : mContext.getString(R.string.add_foucs));
        // Follow is hidden on the user's own posts.
        focus.setVisibility(MyApp.getInstance().getId().equals(item.getUserid()) ? View.GONE : View.VISIBLE);


        TextView like = helper.getView(R.id.like);
        if (!item.isZangstatus()) {
            like.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_hot), null, null, null);
        } else {
            like.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_hot), null, null, null);
        }
        final FoldTextView content = helper.getView(R.id.content);
        // A recycled row may still carry the centered 200dp box, white text and background of a
        // text-only post, so every bind resets these first.
        content.setExpand(false);
        content.setGravity(Gravity.LEFT | Gravity.START);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(layoutParams);
        content.setTextColor(Color.BLACK);
        helper.setBackgroundRes(R.id.content,0);
        // A null content or undecodable base64 is logged, and the view is hidden.
        try {
            if (item.getContent().equals(""))
                content.setVisibility(View.GONE);
            else {
                helper.setText(R.id.content, new String(EncodeUtils.base64Decode(item.getContent())));
                content.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            LogUtils.d(e.getMessage());
            content.setVisibility(View.GONE);
        }

        RecyclerView imgList = helper.getView(R.id.list);
        final ArrayList<String> imgs = new ArrayList<>();
        // Same decoding as ad rows: each non-empty entry is base64-decoded and cut at its first
        // '&'.
        if (item.getImg() != null)
            for (String s : item.getImg()) {
                if (!s.equals(""))
                    imgs.add(new String(EncodeUtils.base64Decode(s)).split("&")[0]);
            }

        // Columns by image count: 1 image gives 1 column, 2 or 4 give 2, and 3 or 5 and more give
        // 3.
        if (imgs.size() > 0) {
            if(imgs.size()==1)
                imgList.setLayoutManager(new GridLayoutManager(mContext, 1));
            else if(imgs.size()==3)
                imgList.setLayoutManager(new GridLayoutManager(mContext, 3));
            else if (imgs.size() < 5)
                imgList.setLayoutManager(new GridLayoutManager(mContext, 2));
            else
                imgList.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Keeps the inner grid out of nested scrolling with the outer list.
            imgList.setNestedScrollingEnabled(false);
            ImgAdapter imgAdapter = new ImgAdapter(imgs);
            // Any tapped image opens the viewer with the whole list; the tapped position is not
            // passed on.
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent imglist = new Intent(mContext, ImgListActivity.class);
                    imglist.putExtra("list", imgs);
                    ActivityUtils.startActivity(imglist);
                }
            });
            imgList.setAdapter(imgAdapter);
            imgList.setVisibility(View.VISIBLE);
        } else {
            imgList.setVisibility(View.GONE);
            //设置默认背景文字
            if (item.getBgcolor() != null&&!item.getBgcolor().equals("")) {
                LogUtils.d(content.getLineCount());
                content.setGravity(Gravity.CENTER);
                layoutParams.height= ConvertUtils.dp2px(200);
                content.setLayoutParams(layoutParams);

                // bgcolor is parsed as an integer and taken modulo the eleven backgrounds. For
                // example, 21 % 11 = 10 selects the black color, so the text turns white.
                Integer c = Integer.valueOf(item.getBgcolor());
                if(c%bg.length==10){
                    content.setTextColor(Color.WHITE);
                }
                helper.setBackgroundRes(R.id.content, bg[c%bg.length]);
            }

        }
        GlideImageLoader.loadImageViewRadius( mContext, item.getPic(),  4,(ImageView) helper.getView(R.id.img));
        // Runs last, so follow, more and delete end up hidden whatever was set above.
        helper.setVisible(R.id.focus,false)
                .setVisible(R.id.more,false)
                .setVisible(R.id.del,false);
    }

}
