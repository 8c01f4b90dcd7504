/*
 * Binds rows of a moment feed in two layouts, chosen by each item's type. Type 0 gets the full
 * post view from initView01, and type 1 gets an ad row whose images run in a banner. Text and
 * image entries arrive Base64-encoded and are decoded while binding. Video rows play a muted clip
 * through a proxy URL. The last MediaPlayer reported by any row is kept in a shared field so the
 * host can pause or resume it, and onStartVideoPos moves playback from one row to another as the
 * host reports a position.
 */
package com.dalvonia.im.view.imgmoment;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.dalvonia.im.util.GetVideoIconTask;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_core.view.FoldTextView;
import com.sprylab.android.widget.TextureVideoView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImgMomentAdapter extends BaseQuickAdapter<MomentBean, BaseViewHolder> {
    /**
     * Set by whichever video row last raised an info event, so onVideoPause and onVideoResume act
     * on that one player; it stays null until the first such event.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Backgrounds for text-only moments, picked by the moment's bgcolor number modulo the 11
     * entries: nine drawables, then white at index 9 and black at index 10.
     */
    int[] bg = new int[]{R.drawable.img_moments_text_bg01, R.drawable.img_moments_text_bg02,
            R.drawable.img_moments_text_bg03, R.drawable.img_moments_text_bg04,
            R.drawable.img_moments_text_bg05, R.drawable.img_moments_text_bg06,
            R.drawable.img_moments_text_bg07, R.drawable.img_moments_text_bg08,
            R.drawable.img_moments_text_bg09, R.color.white, R.color.black};
    /**
     * Adapter position of the row whose video onStartVideoPos last started; it begins at 0 and is
     * compared with each newly reported position.
     */
    int pos = 0;

    /**
     * Uses the one given layout for every row and registers no item types.
     */
    public ImgMomentAdapter(int layoutResId, List<MomentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Registers layout 0 for regular moments and layout 1 for ad rows, with the type read from
     * each item's getItemType.
     */
    public ImgMomentAdapter(List<MomentBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<MomentBean>() {
            @Override
            protected int getItemType(MomentBean entity) {
                //根据你的实体类来判断布局类型
                return entity.getItemType();
            }
        });

        //将多种类型布局和Adapter绑定
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_img_moments)
                .registerItemType(1, R.layout.item_img_moments_ad);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentBean item) {
        // The view type is the value from getItemType, so 0 is a regular post and 1 an ad; any
        // other type binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                initView01(helper, item);
                break;
            case 1:
                helper.setText(com.valnezo.store.R.id.content, new String(EncodeUtils.base64Decode(item.getContent())))
                        .setText(R.id.name, item.getNickname())
                        .setText(R.id.time, item.getTime())
                        .addOnClickListener(R.id.more);
                // Each non-empty image entry is Base64-decoded and only the text before the first
                // '&' is kept as the image address; empty entries are skipped, and a null list
                // leaves the banner with no images.
                List<String> strings = new ArrayList<>();
                if (item.getImg() != null) {
                    for (String img : item.getImg()) {
                        if (!img.equals("")) {
                            strings.add(new String(EncodeUtils.base64Decode(img)).split("&")[0]);
                        }
                    }
                }
                // The banner uses the list id from the core library's resources; a new loader and
                // image list are set on every bind before start.
                Banner mBanner = helper.getView(com.dalvonia.leiel_android_core.R.id.list);
                BannerImageLoader loader = new BannerImageLoader();
                mBanner.setImageLoader(loader);
                mBanner.setImages(strings);
                mBanner.setBannerAnimation(Transformer.FlipVertical);
                mBanner.start();
                break;
        }
    }

    /**
     * Pauses the shared player; any exception, such as pausing in a state the player does not
     * allow, is logged and swallowed.
     */
    public void onVideoPause() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.pause();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * Restarts the shared player with the same logging of any exception; it does nothing until
     * some row has reported an info event.
     */
    public void onVideoResume() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.start();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * Moves playback to the row at the given adapter position: the video at the old pos is paused,
     * pos is updated, and the new one starts unless it is already playing. Position 0 is read as
     * the first data row after the headers, so with 2 headers a call with 0 targets position 2.
     * When getViewByPosition finds no view, that pause or start is skipped, and repeating the
     * current position does nothing.
     */
    public void onStartVideoPos(int postion) {
        if (postion == 0) {
            postion = getHeaderLayoutCount();
        }
        if (pos != postion) {
            TextureVideoView view1 = (TextureVideoView) getViewByPosition(pos, R.id.video);
            if (view1 != null) {
                view1.pause();
            }

            pos = postion;
            TextureVideoView view = (TextureVideoView) getViewByPosition(postion, R.id.video);
            if (view != null && !view.isPlaying()) {
                view.start();
            }
        }

    }

    /**
     * Holds only the task from the latest video bind; each bind replaces it.
     */
    private GetVideoIconTask mGetVideoIconTask;

    /**
     * Binds a regular moment row. Rows are recycled, so each view is set on every call, in both
     * branches, and nothing carries over from the moment bound before.
     */
    private void initView01(BaseViewHolder helper, MomentBean item) {
        // The note replaces the nickname when present. Delete shows only on the current user's own
        // moments and more only on other users' moments; forward is enabled only when guard is 1.
        helper.setText(R.id.name, item.getNote() == null ? item.getNickname() : item.getNote())
                .setText(R.id.time, item.getTime())
                .setText(R.id.like, mContext.getString(R.string.good) + " " + item.getZang())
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
                .addOnClickListener(R.id.comment);
        // The loading indicator is shown on every bind and is hidden by the info listener once the
        // player reports that it is playing.
        helper.getView(R.id.video_load).setVisibility(View.VISIBLE);
        ((TextView) helper.getView(R.id.forward)).setText(mContext.getString(R.string.forward) + " " + item.getReprint());
        TextureVideoView mVideoView = helper.getView(R.id.video);
        if (item.getVideo() != null) {
            helper.getView(R.id.video_root).setVisibility(View.VISIBLE);
            String video_url = item.getVideo().getVideoURL();
            // Playback and the thumbnail both use the proxy URL, while the raw URL is kept for the
            // completion listener.
            String proxyUrl = MyApp.getProxy(mContext).getProxyUrl(video_url);
            ImageView video_img = helper.getView(R.id.video_img);
            // The tag records which URL this image view was last bound to. The callback sets the
            // bitmap only while the tag still matches, so a frame that comes back after the row
            // has been rebound to another moment is dropped.
            video_img.setTag(R.id.video_img, proxyUrl);
            mGetVideoIconTask = new GetVideoIconTask();
            mGetVideoIconTask.start(new GetVideoIconTask.GetVideoIconCallBack() {
                @Override
                public void call(Bitmap bitmap) {
                    if (proxyUrl.equals(video_img.getTag(R.id.video_img))) {
                        video_img.setImageBitmap(bitmap);
                    }
                }
            }, proxyUrl);

            mVideoView.setVideoPath(proxyUrl);
            mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Every info event mutes the player and makes it the shared one, then shows or
                    // hides the loading indicator by whether it is playing; returning false
                    // reports the event as not handled.
                    mp.setVolume(0f, 0f);
                    mMediaPlayer = mp;
                    if (mp.isPlaying()) {
                        helper.getView(R.id.video_load).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.video_load).setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Only shows a short toast; returning false reports the error as not handled.
                    ToastUtils.showShort("loading");
                    return false;
                }
            });
            // Replays the original (non-proxied) URL when playback finishes
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.setVolume(0f, 0f);
                    mVideoView.setVideoURI(Uri.parse(video_url));
                    mVideoView.start();
                }
            });
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Prepared players are muted as well, so the clip is silent before any info
                    // event arrives.
                    mp.setVolume(0f, 0f);
                }
            });
            // Only the first data row, whose layout position equals the header count, starts
            // playing on bind; the other rows wait for onStartVideoPos.
            if (helper.getLayoutPosition() == getHeaderLayoutCount()) {
                mVideoView.start();
            }
        } else {
            // Rows without a video hide the whole video area.
            helper.getView(R.id.video_root).setVisibility(View.GONE);
        }
        TextView mTextView = helper.getView(R.id.focus);
        // The focus state sets both the selected look and the label, and the button is hidden on
        // the current user's own moments.
        mTextView.setSelected(item.isFocus());
        mTextView.setText(item.isFocus() ? mContext.getString(R.string.cancel_foucs) : mContext.getString(R.string.add_foucs));
        mTextView.setVisibility(MyApp.getInstance().getId().equals(item.getUserid()) ? View.GONE : View.VISIBLE);
        TextView like = helper.getView(R.id.like);
        // The like icon is ic_good01 when the user has not liked the moment and ic_good02 when
        // they have.
        if (!item.isZangstatus()) {
            like.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_good01), null, null, null);
        } else {
            like.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_good02), null, null, null);
        }

        FoldTextView mTextview = helper.getView(com.valnezo.store.R.id.content);
        // Resets the content view to its default style on every bind: collapsed, start-aligned,
        // wrapping height, black text and no background. A recycled row may still carry the
        // centred, 200dp, coloured style set further down.
        mTextview.setExpand(false);
        mTextview.setGravity(Gravity.START);
        ViewGroup.LayoutParams layoutParams = mTextview.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTextview.setLayoutParams(layoutParams);
        mTextview.setTextColor(Color.BLACK);
        helper.setBackgroundRes(com.valnezo.store.R.id.content, 0);
        try {
            // A null content throws here. That and any decode failure are logged, and the view is hidden.
            if (item.getContent().equals("")) {
                mTextview.setVisibility(View.GONE);
            } else {
                mTextview.setText(new String(EncodeUtils.base64Decode(item.getContent())));
                mTextview.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
            mTextview.setVisibility(View.GONE);
        }
        RecyclerView mList = helper.getView(com.dalvonia.leiel_android_core.R.id.list);
        // Image entries are decoded as in the ad branch: Base64, keep the text before the first
        // '&', and skip empty strings.
        List<String> strings = new ArrayList<>();
        if (item.getImg() != null) {
            for (String img : item.getImg()) {
                if (!img.equals("")) {
                    strings.add(new String(EncodeUtils.base64Decode(img)).split("&")[0]);
                }
            }
        }
        // Column count follows the image count: 1 image gives 1 column, 3 give 3, 2 or 4 give 2,
        // and 5 or more give 3.
        if (strings.size() > 0) {
            if (strings.size() == 1) {
                mList.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else if (strings.size() == 3) {
                mList.setLayoutManager(new GridLayoutManager(mContext, 3));
            } else if (strings.size() < 5) {
                mList.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                mList.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            // Nested scrolling is off so that the inner grid does not scroll separately from the
            // feed.
            mList.setNestedScrollingEnabled(false);
            ImgAdapter mAdapter = new ImgAdapter(strings);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the image list with the moment, this row's layout position and the
                    // decoded addresses. It is started for a result with request code 1003 from
                    // the top activity, so that activity receives the result.
                    Intent intent = new Intent(mContext, ImgListActivity.class);
                    intent.putExtra("ID", item);
                    intent.putExtra("POS", helper.getLayoutPosition());
                    intent.putExtra("list", (Serializable) strings);
                    ActivityUtils.getTopActivity().startActivityForResult(intent, 1003);
                }
            });
            mList.setAdapter(mAdapter);
            mList.setVisibility(View.VISIBLE);
        } else {
            // A moment with no images and a non-empty bgcolor is shown as a text card: centred,
            // 200dp high, on a background picked from bg.
            mList.setVisibility(View.GONE);
            if (item.getBgcolor() != null && !item.getBgcolor().equals("")) {
                LogUtils.d(mTextview.getLineCount());
                mTextview.setGravity(Gravity.CENTER);
                layoutParams.height = ConvertUtils.dp2px(200);
                mTextview.setLayoutParams(layoutParams);

                // A bgcolor that is not a whole number leaves selectBg null, so the card keeps
                // black text and no background.
                Integer selectBg = null;
                try {
                    selectBg = Integer.valueOf(item.getBgcolor());
                } catch (NumberFormatException e) {
                    LogUtils.d(e.getMessage());
                }

                if (selectBg != null) {
                    // The double modulo keeps the index within 0..10 for negative numbers as well:
                    // 13 gives 2, and -3 gives (-3 + 11) % 11 = 8.
                    int bgIndex = ((selectBg % bg.length) + bg.length) % bg.length;

                    LogUtils.d(bgIndex);

                    // Index 10 is the black background, so the text turns white
                    if (bgIndex == 10) {
                        mTextview.setTextColor(Color.WHITE);
                    }

                    helper.setBackgroundRes(com.valnezo.store.R.id.content, bg[bgIndex]);
                }
            }

        }
        // The picture loads into img with a corner radius of 4.
        GlideImageLoader.loadImageViewRadius(mContext, item.getPic(), 4, helper.getView(R.id.img));
    }
}
