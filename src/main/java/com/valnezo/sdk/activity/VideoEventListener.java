/*
 * Reports video player button actions as analytics events. Each callback builds a JSON object from
 * the session id, gif id and video URL given at construction and sends it under its own event
 * name. If building the object throws a JSONException, the trace is printed and nothing is sent
 * for that action.
 */
package com.valnezo.sdk.activity;

import com.valnezo.sdk.ValnezoSdk;
import com.valnezo.sdk.widget.video.VideoPlayerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Reports video playback events</p>
 */
final class VideoEventListener implements VideoPlayerView.PlaybackListener {

    private ImageDetail owner;

    /**
     * Session id sent with every event this listener reports.
     */
    private String sessionId;

    private String gifId;

    /**
     * Video URL, sent under the key url.
     */
    private String url;

    /**
     * Read only by the replay event, where it is sent as 1 for true and 0 for false.
     */
    private boolean fullScreen;

    /**
     * <p>Default construcotr</p>
     */
    VideoEventListener(ImageDetail owner, String sessionId, String gifId, String url,
                       boolean fullScreen) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.gifId = gifId;
        this.url = url;
        this.fullScreen = fullScreen;
    }

    /**
     * <p>When trigger the pause button</p>
     */
    @Override
    public final void onPauseClicked() {
        try {
            JSONObject json = new JSONObject();
            json.put("session_id", this.sessionId);
            json.put("gif_id", this.gifId);
            json.put("url", this.url);
            ValnezoSdk.sendEvent("videoPauseButtonClicked", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Callback for play</p>
     */
    @Override
    public final void onPlayClicked() {
        try {
            JSONObject json = new JSONObject();
            json.put("session_id", this.sessionId);
            json.put("gif_id", this.gifId);
            json.put("url", this.url);
            ValnezoSdk.sendEvent("videoPlayButtonClicked", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Callback for complete</p>
     */
    @Override
    public final void onPlayToEnd() {
        try {
            JSONObject json = new JSONObject();
            json.put("session_id", this.sessionId);
            json.put("gif_id", this.gifId);
            json.put("url", this.url);
            ValnezoSdk.sendEvent("videoPlayToEnd", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Callback for replay</p>
     */
    @Override
    public final void onReplay() {
        try {
            JSONObject json = new JSONObject();
            json.put("session_id", this.sessionId);
            json.put("gif_id", this.gifId);
            json.put("url", this.url);
            // Replay is the only event here that also carries the full-screen state.
            json.put("fullScreen", this.fullScreen ? 1 : 0);
            ValnezoSdk.sendEvent("videoReplay", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
