// Stand-in for com.aliyun.vodplayer.media.AliyunVodPlayer (Aliyun VOD player SDK), on android.media.MediaPlayer.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.Surface;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plays a local source (file path or URL), or a VOD video by its vid and play auth, on the given
 * Surface. A play auth (base64 JSON with PlayDomain and AuthInfo, from the backend's VOD
 * replacement) is resolved off the main thread through PlayDomain + "/vod/playinfo" to the video's
 * PlayURL, which is then played; an expired auth is reported to the OnTimeExpiredErrorListener.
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
    /** The play-info request whose answer is awaited; null when none. */
    private Object mRequest;
    private OnPreparedListener mOnPreparedListener;
    private OnLoadingListener mOnLoadingListener;
    private OnCompletionListener mOnCompletionListener;
    private OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;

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

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        mOnTimeExpiredErrorListener = listener;
    }

    public void prepareAsync(AliyunLocalSource source) {
        releasePlayer();
        mStartWanted = mAutoPlay;
        if (mOnLoadingListener != null) {
            mOnLoadingListener.onLoadStart();
        }
        prepare(source.getSource());
    }

    /** Asks the VOD service for the video's address, then plays it. */
    public void prepareAsync(final AliyunPlayAuth source) {
        releasePlayer();
        mStartWanted = mAutoPlay;
        if (mOnLoadingListener != null) {
            mOnLoadingListener.onLoadStart();
        }
        final Object request = new Object();
        mRequest = request;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String[] answer = playInfo(source);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRequest != request) {
                            return;
                        }
                        if (answer[0] != null) {
                            prepare(answer[0]);
                        } else if ("AuthInfoExpired".equals(answer[1]) && mOnTimeExpiredErrorListener != null) {
                            mOnTimeExpiredErrorListener.onTimeExpiredError();
                        } else {
                            Log.e(TAG, "cannot play " + source.getVid() + ": " + answer[1]);
                        }
                    }
                });
            }
        }, "vod-playinfo").start();
    }

    /** {PlayURL, null}, or {null, the service's error code}. */
    private static String[] playInfo(AliyunPlayAuth source) {
        try {
            JSONObject auth = new JSONObject(new String(Base64.decode(source.getPlayAuth(), Base64.DEFAULT), "UTF-8"));
            URL url = new URL(auth.getString("PlayDomain") + "/vod/playinfo?VideoId=" + URLEncoder.encode(source.getVid(), "UTF-8")
                    + "&AuthInfo=" + URLEncoder.encode(auth.getString("AuthInfo"), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            if (!answer.optBoolean("flag")) {
                return new String[]{null, answer.optString("error")};
            }
            return new String[]{answer.getJSONObject("data").getString("PlayURL"), null};
        } catch (Exception e) {
            return new String[]{null, String.valueOf(e)};
        }
    }

    /** Loads path and reports prepared when done. */
    private void prepare(String path) {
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
        // Playback errors are only logged and swallowed here, and no listener hears of them. The
        // SDK's player reports them through an error listener, which this stub does not offer.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "playback error " + what + "/" + extra);
                return true;
            }
        });
        try {
            player.setDataSource(mContext, Uri.parse(path.startsWith("/") ? "file://" + path : path));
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
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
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
        mRequest = null;
        mPrepared = false;
        mStartWanted = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
