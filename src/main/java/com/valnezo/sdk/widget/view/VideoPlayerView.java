package com.valnezo.sdk.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player of a video GIF's detail page: adds a title and a "Details" (ad) button.
 */
public class VideoPlayerView extends com.valnezo.sdk.widget.video.VideoPlayerView {

    private final TextView mDetailButton;

    public VideoPlayerView(Context context, int width, int height, String title, PlaybackListener listener) {
        super(context, listener);
        TextView titleView = new TextView(context);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextColor(Color.WHITE);
        titleView.setText(title);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mDetailButton = addButton("Details", v -> {
            if (mControlListener != null) {
                mControlListener.onAdButtonClicked();
            }
        });
    }

    public void hideDetailButton() {
        mDetailButton.setVisibility(GONE);
    }

    /**
     * Starts url at progress ms; the video duration is added to params once known.
     */
    public void play(String url, int progress, final JSONObject params) {
        mVideoView.setOnPreparedListener(mp -> {
            try {
                params.put("duration", mp.getDuration());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        mVideoView.setVideoURI(Uri.parse(url));
        if (progress > 0) {
            mVideoView.seekTo(progress);
        }
        mVideoView.start();
    }

    public void setFullScreenListener(ControlListener listener) {
        mControlListener = listener;
    }
}
