/*
 * Ties a snapping RecyclerView to one player. When a page settles, onPageShown records its
 * position, restarts playback and may ask for more data. Playback is deferred: startPlay stops the
 * player, marks a play as pending and posts mPlayRunnable, which plays only once the current
 * position has a view holder; if the child is attached later, the attach listener posts the
 * runnable again. play moves the single TextureView into the holder's container and prepares the
 * item's source, and onPrepared hides that page's cover and starts it unless paused. mLoadingData
 * keeps refresh and load-more requests from overlapping until refreshData, addMoreData or
 * endRefreshData clears it.
 */
package com.dalvonia.im.ali.video.videolist;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.List;

/**
 * Full-screen vertical video pager with pull-to-refresh and load-more: the page in view plays in
 * one shared player, whose picture goes into that page's container.
 */
public class AlivcVideoListView extends FrameLayout {
    /** Load more when the page shown is this close to the end. */
    private static final int LOAD_MORE_AHEAD = 2;

    private final AlivcSwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    /**
     * One TextureView is shared by every page. play reparents it into the container of the page
     * being played, and its surface callbacks give the player a Surface or take it away.
     */
    private final TextureView mTextureView;
    private final AliyunVodPlayer mPlayer;
    private BaseVideoListAdapter mAdapter;
    private OnRefreshDataListener mOnRefreshDataListener;
    private PagerLayoutManager.OnViewEndListener mOnViewEndListener;
    /**
     * The holder the player's view was last put into. Its cover is made visible again when a
     * different holder is played.
     */
    private BaseVideoListAdapter.BaseHolder mPlayingHolder;
    /**
     * Adapter position of the page that is or will be played. It is set before startPlay so the
     * runnable looks up the right holder.
     */
    private int mCurrentPosition;
    /**
     * True from startPlay until the run of mPlayRunnable that found the holder. While it is false,
     * later posts of the runnable do nothing.
     */
    private boolean mPlayPending;
    /**
     * Set when a refresh or load-more is requested and cleared by endRefreshData. While it is set,
     * onPageShown asks for no further pages.
     */
    private boolean mLoadingData;
    /**
     * Set by onPause so that a source which becomes prepared while paused is not started.
     */
    private boolean mPaused;

    public AlivcVideoListView(Context context) {
        super(context);
        mRecyclerView = new RecyclerView(context);
        PagerLayoutManager layoutManager = new PagerLayoutManager(context);
        layoutManager.setOnPageSelectedListener(new PagerLayoutManager.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // the current page was not laid out yet when its playback was asked for
                if (mPlayPending && mRecyclerView.getChildLayoutPosition(view) == mCurrentPosition) {
                    mRecyclerView.post(mPlayRunnable);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        mRefreshLayout = new AlivcSwipeRefreshLayout(context);
        mRefreshLayout.addView(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });
        addView(mRefreshLayout);

        mPlayer = new AliyunVodPlayer(context);
        mPlayer.setCirclePlay(true);
        mPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The cover is hidden only now that the video is ready, so the page shows its
                // still image until then. If the current position has no holder, the lookup yields
                // null and the step is skipped.
                BaseVideoListAdapter.BaseHolder holder = currentHolder();
                if (holder != null) {
                    holder.getCoverView().setVisibility(View.GONE);
                }
                // After onPause the source stays prepared but is not started; onResume starts it.
                if (!mPaused) {
                    mPlayer.start();
                }
            }
        });
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A new Surface is made for each texture the view gets, and the player draws into
                // it.
                mPlayer.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The player is told to stop drawing first. Returning true then lets the
                // TextureView release the texture itself.
                mPlayer.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public void setAdapter(BaseVideoListAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    /** Replaces the list (the items are copied) and plays from its first page. */
    public void refreshData(List<IVideoSourceModel> data) {
        // Clears the loading flag and the spinner, swaps the items, jumps to page 0 and plays it.
        // The position is reset before startPlay, so its bounds check compares 0 against the new
        // item count.
        endRefreshData();
        mAdapter.setData(data);
        mCurrentPosition = 0;
        mRecyclerView.scrollToPosition(0);
        notifyViewEnd();
        startPlay();
    }

    /** Appends a page of items (copied). */
    public void addMoreData(List<IVideoSourceModel> data) {
        // The current page and its playback are kept; only the item count changes. notifyViewEnd
        // reports the change, so a page that was the last one may no longer be.
        endRefreshData();
        mAdapter.addMoreData(data);
        notifyViewEnd();
    }

    /** The requested load ended without data. */
    public void endRefreshData() {
        mLoadingData = false;
        mRefreshLayout.setRefreshing(false);
    }

    /** Shows the refresh indicator and asks the listener for a fresh first page. */
    public void refresh() {
        // setRefreshing does not fire the OnRefreshListener, so requestRefresh is called directly,
        // just as the pull gesture's listener does.
        mRefreshLayout.setRefreshing(true);
        requestRefresh();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Only stores the position. Nothing scrolls or plays until toPos or startPlay is called.
     */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    /** Shows and plays the page at position. */
    public void toPos(int position) {
        mCurrentPosition = position;
        mRecyclerView.scrollToPosition(position);
        // scrollToPosition lays out only on the next pass, which is why startPlay defers play
        // until the holder exists.
        startPlay();
    }

    public void backToTop() {
        toPos(0);
    }

    public boolean isLoadingData() {
        return mLoadingData;
    }

    /** Plays the current page from its start, once it is laid out. */
    public void startPlay() {
        // The previous video is stopped before the bounds check, so a position past the end leaves
        // the player stopped with nothing pending.
        mPlayer.stop();
        // With 5 items, position 4 sets a pending play and position 5 does not. Without an adapter
        // nothing is pending.
        mPlayPending = mAdapter != null && mCurrentPosition < mAdapter.getItemCount();
        if (mPlayPending) {
            // Any runnable already queued is dropped first, so one startPlay leads to one post.
            mRecyclerView.removeCallbacks(mPlayRunnable);
            mRecyclerView.post(mPlayRunnable);
        }
    }

    public void onResume() {
        mPaused = false;
        mPlayer.start();
    }

    public void onPause() {
        mPaused = true;
        mPlayer.pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player once the view leaves the window. mPlayer is final and is not created
        // again.
        mPlayer.release();
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        mOnRefreshDataListener = listener;
    }

    public void setOnViewEndListener(PagerLayoutManager.OnViewEndListener listener) {
        mOnViewEndListener = listener;
    }

    public void setLoadingListener(IAliyunVodPlayer.OnLoadingListener listener) {
        mPlayer.setOnLoadingListener(listener);
    }

    /** Told when the play auth of the page being played has expired. */
    public void setTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener listener) {
        mPlayer.setOnTimeExpiredErrorListener(listener);
    }

    /**
     * Runs after layout and plays only when a play is still pending and the holder for
     * mCurrentPosition exists. mPlayPending is cleared first, so a second queued post does not
     * prepare the same source again.
     */
    private final Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            BaseVideoListAdapter.BaseHolder holder = currentHolder();
            if (mPlayPending && holder != null) {
                mPlayPending = false;
                play(holder);
            }
        }
    };

    private void play(BaseVideoListAdapter.BaseHolder holder) {
        // Only a different holder gets its cover back. Replaying the same page leaves its cover as
        // it is until onPrepared hides it.
        if (mPlayingHolder != null && mPlayingHolder != holder) {
            mPlayingHolder.getCoverView().setVisibility(View.VISIBLE);
        }
        mPlayingHolder = holder;
        ViewGroup parent = (ViewGroup) mTextureView.getParent();
        // The TextureView is moved only when it is not already in this container. It goes in at
        // index 0, beneath the container's other children.
        if (parent != holder.getContainerView()) {
            if (parent != null) {
                parent.removeView(mTextureView);
            }
            holder.getContainerView().addView(mTextureView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The item is read at mCurrentPosition, which must lie inside the list. The cast is needed
        // because getDataList is called on the raw adapter type.
        IVideoSourceModel item = (IVideoSourceModel) mAdapter.getDataList().get(mCurrentPosition);
        // A local source is preferred over a play-auth source. An item with neither is not
        // prepared, so its cover stays shown.
        if (item.getLocalSource() != null) {
            mPlayer.prepareAsync(item.getLocalSource());
        } else if (item.getPlayAuthSource() != null) {
            mPlayer.prepareAsync(item.getPlayAuthSource());
        }
    }

    private BaseVideoListAdapter.BaseHolder currentHolder() {
        // Returns null when that position has no laid-out view holder, as happens before the first
        // layout after a scroll or a data change.
        return (BaseVideoListAdapter.BaseHolder)
                mRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
    }

    private void onPageShown(int position) {
        // Only a change of page restarts playback; settling back onto the same page keeps the
        // video running.
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            startPlay();
        }
        notifyViewEnd();
        if (!mLoadingData && mOnRefreshDataListener != null
                && mAdapter.getItemCount() - 1 - position < LOAD_MORE_AHEAD) {
            mLoadingData = true;
            mOnRefreshDataListener.onLoadMore();
        }
    }

    private void notifyViewEnd() {
        if (mOnViewEndListener != null && mAdapter != null) {
            // Passes true only when the current page is the last item. With an empty list,
            // position 0 is compared with -1, so it passes false.
            mOnViewEndListener.onEnd(mCurrentPosition == mAdapter.getItemCount() - 1);
        }
    }

    private void requestRefresh() {
        // The flag is set even when there is no listener. It then blocks load-more until
        // endRefreshData or a data call clears it.
        mLoadingData = true;
        if (mOnRefreshDataListener != null) {
            mOnRefreshDataListener.onRefresh();
        }
    }

    /**
     * Each callback leaves mLoadingData set, so the answer must come back through refreshData,
     * addMoreData or endRefreshData before another load-more is asked for.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }
}
