// Stand-in for com.aliyun.vodplayer.media.AliyunVodPlayer (Aliyun VOD player SDK), a plain stand-in on android.media.MediaPlayer.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

/**
 * Plays a local source (file path or URL) on the given Surface. A play-auth source has no cloud
 * behind it: its vid is played when it is itself a URL or a file path; otherwise nothing plays and
 * the listeners are told it is prepared and, on start, complete.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    private static final String TAG = "AliyunVodPlayer";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private boolean mCirclePlay;
    private boolean mAutoPlay;
    private boolean mPrepared;
    private boolean mStartWanted;
    private OnPreparedListener mOnPreparedListener;
    private OnLoadingListener mOnLoadingListener;
    private OnCompletionListener mOnCompletionListener;

    public AliyunVodPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setCirclePlay(boolean circlePlay) {
        mCirclePlay = circlePlay;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(circlePlay);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        mOnLoadingListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void prepareAsync(AliyunLocalSource source) {
        prepare(source.getSource());
    }

    public void prepareAsync(AliyunPlayAuth source) {
        String vid = source.getVid();
        prepare(vid != null && (vid.contains("://") || vid.startsWith("/")) ? vid : null);
    }

    /** Loads path (null: nothing to play) and reports prepared when done. */
    private void prepare(String path) {
        releasePlayer();
        mStartWanted = mAutoPlay;
        if (mOnLoadingListener != null) {
            mOnLoadingListener.onLoadStart();
        }
        if (path == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPrepared();
                }
            });
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setLooping(mCirclePlay);
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp == mMediaPlayer) {
                    AliyunVodPlayer.this.onPrepared();
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onLoadProgress(percent);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "playback error " + what + "/" + extra);
                return true;
            }
        });
        try {
            player.setDataSource(mContext, android.net.Uri.parse(path.startsWith("/") ? "file://" + path : path));
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + path, e);
        }
    }

    private void onPrepared() {
        mPrepared = true;
        if (mOnLoadingListener != null) {
            mOnLoadingListener.onLoadEnd();
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
        if (mStartWanted) {
            start();
        }
    }

    public void start() {
        mStartWanted = true;
        if (!mPrepared) {
            return;
        }
        if (mMediaPlayer != null) {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        } else if (!mCirclePlay && mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion();
        }
    }

    public void pause() {
        if (mPrepared && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /** Goes on after pause(), when playback had been started. */
    public void resume() {
        if (mPrepared && mStartWanted && mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    /** Ends playback; a new prepareAsync is needed to play again. */
    public void stop() {
        releasePlayer();
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        mHandler.removeCallbacksAndMessages(null);
        mPrepared = false;
        mStartWanted = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
