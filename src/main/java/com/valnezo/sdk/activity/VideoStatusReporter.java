/*
 * Turns the video player's playback callbacks into event reports. Each of the four
 * PlaybackListener methods forwards unchanged to one VideoEventListener, which is built from the
 * owning ImageDetail, session id, GIF id, URL and full-screen flag.
 */
package com.valnezo.sdk.activity;

import com.valnezo.sdk.widget.video.VideoPlayerView;

/**
 * The playback listener of ImageDetail's player: reports each state change as an event.
 */
final class VideoStatusReporter implements VideoPlayerView.PlaybackListener {

    private final VideoEventListener mEvents;

    VideoStatusReporter(ImageDetail owner, String sessionId, String gifId, String url, boolean fullScreen) {
        // Built once, so every state change of this player is reported with the same session, GIF
        // and mode details.
        mEvents = new VideoEventListener(owner, sessionId, gifId, url, fullScreen);
    }

    @Override
    public void onPauseClicked() {
        mEvents.onPauseClicked();
    }

    @Override
    public void onPlayClicked() {
        mEvents.onPlayClicked();
    }

    @Override
    public void onPlayToEnd() {
        mEvents.onPlayToEnd();
    }

    @Override
    public void onReplay() {
        mEvents.onReplay();
    }
}
