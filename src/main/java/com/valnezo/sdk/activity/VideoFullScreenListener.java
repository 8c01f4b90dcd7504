/*
 * Handles the player's close, full-screen and ad-button controls for the detail activity. Entering
 * or leaving full screen either rotates the activity, storing a flag and the playback progress on
 * its intent, or asks the player to switch modes itself. Both paths then send a
 * videoFullScreenTrigger event with the same ids. The ad button opens a web activity for the ad
 * URL and reports the click.
 */
package com.valnezo.sdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.valnezo.sdk.ValnezoSdk;
import com.valnezo.sdk.widget.video.VideoPlayerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>The listener for full screen</p>
 */
final class VideoFullScreenListener implements VideoPlayerView.ControlListener {

    private ImageDetail owner;

    private VideoPlayerView player;

    /**
     * Compared with height when entering full screen to decide whether the activity must rotate to
     * landscape.
     */
    private int width;

    private int height;

    private String sessionId;

    private String gifId;

    private String url;

    /**
     * Decides how full screen is left: when true the activity rotates back to portrait, otherwise
     * the player exits full screen itself.
     */
    private boolean landscape;

    private String adUrl;

    /**
     * <p>Default constructor</p>
     *
     * @param owner The owner
     * @param player The player
     * @param width Video width
     * @param height Video height
     * @param sessionId Session id
     * @param gifId Gif id
     * @param url Gif URL
     * @param landscape Landscape video
     * @param adUrl Ad url
     */
    VideoFullScreenListener(ImageDetail owner, VideoPlayerView player, int width,
                            int height, String sessionId, String gifId, String url,
                            boolean landscape, String adUrl) {
        this.owner = owner;
        this.player = player;
        this.width = width;
        this.height = height;
        this.sessionId = sessionId;
        this.gifId = gifId;
        this.url = url;
        this.landscape = landscape;
        this.adUrl = adUrl;
    }

    /**
     * <p>Releases the player and finishes the activity</p>
     */
    @Override
    public final void onClose() {
        this.player.release();
        this.owner.finish();
    }

    /**
     * <p>When trigger into full screen</p>
     */
    @Override
    public final void onEnterFullScreen(int progress) {
        // A video wider than it is tall, say 1280 by 720, rotates the activity to landscape, while
        // a 720 by 1280 video stays upright and the player goes full screen in place.
        if (this.width > this.height) {
            this.owner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The full-screen flag and current progress are stored on the activity's intent
            // alongside the orientation request.
            this.owner.getIntent().putExtra("is_entering_video_fullscreen", true);
            this.owner.getIntent().putExtra("saved_video_progress", progress);
        } else {
            this.player.enterFullScreen();
        }
        try {
            JSONObject json = new JSONObject();
            json.put("session_id", this.sessionId);
            json.put("gif_id", this.gifId);
            json.put("url", this.url);
            json.put("fullScreen", 1);// Full screen
            ValnezoSdk.sendEvent("videoFullScreenTrigger", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>When triggering exiting full screen</p>
     */
    @Override
    public final void onExitFullScreen(int progress) {
        if (this.landscape) {
            this.owner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Mirrors the enter path, setting the flag to false and storing the progress again
            // with the portrait request.
            this.owner.getIntent().putExtra("is_entering_video_fullscreen", false);
            this.owner.getIntent().putExtra("saved_video_progress", progress);
        } else {
            this.player.exitFullScreen();
        }

        try {
            JSONObject json = new JSONObject();
            json.put("session_id", this.sessionId);
            json.put("gif_id", this.gifId);
            json.put("url", this.url);
            json.put("fullScreen", 0);// Non full
            ValnezoSdk.sendEvent("videoFullScreenTrigger", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Opens the ad page when the ad button is clicked</p>
     */
    @Override
    public final void onAdButtonClicked() {
        // With a null or empty ad URL the click does nothing: no activity starts and no event is
        // sent.
        if (TextUtils.isEmpty(this.adUrl)) {
            return;
        }
        Intent web = new Intent(this.owner, DTWebViewActivity.class);
        web.putExtra("url", this.adUrl);
        web.putExtra("session_id", this.sessionId);
        web.putExtra("gif_id", this.gifId);
        web.putExtra("video_url", this.url);
        this.owner.startActivity(web);
        // The click event is sent as a string map, and in it the ad URL is keyed video_detail_url,
        // while the intent carries it as url.
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("session_id", sessionId);
        event.put("gif_id", gifId);
        event.put("video_url", url);
        event.put("video_detail_url", adUrl);
        ValnezoSdk.sendEventMap("videoAdButtonClicked", event);
    }
}
