/*
 * Plays video in a VideoView beneath a bar of text buttons (play/pause, full screen, close);
 * subclasses can add buttons through addButton. Playback state changes go to the PlaybackListener
 * given at construction. Close and full-screen clicks go to mControlListener, which may be null
 * and is then ignored. A full-screen click does not switch modes itself: mFullScreen changes only
 * in enterFullScreen and exitFullScreen, so the listener's call to one of those decides which
 * request the next click sends.
 */
package com.valnezo.sdk.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * A VideoView with a bottom bar: play/pause (replay once ended), full screen and close.
 */
public class VideoPlayerView extends FrameLayout {

    public interface PlaybackListener {
        void onPauseClicked();

        void onPlayClicked();

        void onPlayToEnd();

        void onReplay();
    }

    /**
     * Full screen and close are only reported; the listener decides what they do.
     */
    public interface ControlListener {
        void onClose();

        void onEnterFullScreen(int progress);

        void onExitFullScreen(int progress);

        void onAdButtonClicked();
    }

    protected final VideoView mVideoView;
    /**
     * May stay null; the close and full-screen buttons then do nothing.
     */
    protected ControlListener mControlListener;

    /**
     * Must be non-null: togglePlay and the completion handler call it without a check.
     */
    private final PlaybackListener mPlaybackListener;
    private final LinearLayout mControls;
    private final TextView mPlayButton;
    private final TextView mFullScreenButton;
    private boolean mFullScreen;
    /**
     * Set when playback completes; the next play click then restarts from 0 and reports onReplay.
     */
    private boolean mEnded;

    public VideoPlayerView(Context context, PlaybackListener listener) {
        super(context);
        mPlaybackListener = listener;
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mControls = new LinearLayout(context);
        mControls.setBackgroundColor(0x80000000);
        addView(mControls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Labelled Pause from the start, as if the video is already playing; this class sets no
        // video source and never starts playback on its own.
        mPlayButton = addButton("Pause", v -> togglePlay());
        mFullScreenButton = addButton("Full screen", v -> toggleFullScreen());
        addButton("Close", v -> {
            if (mControlListener != null) {
                mControlListener.onClose();
            }
        });
        // On completion, the button switches to Replay and togglePlay takes its replay branch.
        mVideoView.setOnCompletionListener(mp -> {
            mEnded = true;
            mPlayButton.setText("Replay");
            mPlaybackListener.onPlayToEnd();
        });
    }

    protected final TextView addButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        // 12 dp in pixels; for example, at density 2.0 the padding is 24 px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setTextColor(Color.WHITE);
        button.setText(text);
        button.setOnClickListener(listener);
        mControls.addView(button);
        return button;
    }

    private void togglePlay() {
        // Checked before isPlaying because a completed video is not playing. Without this branch
        // first, a click after the end would report onPlayClicked instead of onReplay.
        if (mEnded) {
            mEnded = false;
            mVideoView.seekTo(0);
            mVideoView.start();
            mPlayButton.setText("Pause");
            mPlaybackListener.onReplay();
        } else if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayButton.setText("Play");
            mPlaybackListener.onPauseClicked();
        } else {
            mVideoView.start();
            mPlayButton.setText("Pause");
            mPlaybackListener.onPlayClicked();
        }
    }

    private void toggleFullScreen() {
        if (mControlListener == null) {
            return;
        }
        // Position in milliseconds, passed on so the listener can continue from the same point in
        // the other mode.
        int progress = mVideoView.getCurrentPosition();
        if (mFullScreen) {
            mControlListener.onExitFullScreen(progress);
        } else {
            mControlListener.onEnterFullScreen(progress);
        }
    }

    public void enterFullScreen() {
        mFullScreen = true;
        // Hides the status bar and navigation bar. With these flags alone, the system shows them
        // again on the next touch.
        setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mFullScreenButton.setText("Exit full screen");
    }

    public void exitFullScreen() {
        mFullScreen = false;
        setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        mFullScreenButton.setText("Full screen");
    }

    public void release() {
        // Stops playback and releases the media player; call this when the view is discarded.
        mVideoView.stopPlayback();
    }
}
