/*
 * Detail screen chosen from intent extras. A non-empty gif_url shows an enlarged GIF; otherwise a
 * non-empty video_url shows a video player; otherwise the url extra loads as a web page. Event
 * params collected from the extras are sent as openLandingPageSuccess when the activity is
 * destroyed. The video branch sets its own content view and returns early, leaving contentView
 * null, so the lifecycle methods touch the web view only in page mode.
 */
package com.valnezo.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.valnezo.sdk.ValnezoSdk;
import com.valnezo.sdk.SdkCore;
import com.valnezo.sdk.widget.view.DetailContentView;
import com.valnezo.sdk.widget.view.VideoPlayerView;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageDetail extends Activity {

  private int mediaType;
  /**
   * Filled by putParam; the video player receives this same object, and it is sent unchanged on
   * destroy.
   */
  private JSONObject eventParams = new JSONObject();
  private DetailContentView contentView;
  private boolean loaded = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String sessionId = getIntent().getStringExtra("session_id");
    // A missing extra gives null, and JSONObject.put with a null value leaves the key out.
    putParam("session_id", sessionId);

    String image = getIntent().getStringExtra("url");
    String gifUrl = getIntent().getStringExtra("gif_url");
    String gifId = getIntent().getStringExtra("gif_id");
    String videoUrl = getIntent().getStringExtra("video_url");
    putParam("gif_id", gifId);
    // 选择 mediaType 并埋点
    if (!TextUtils.isEmpty(gifUrl)) {
      mediaType = MediaType.TYPE_GIF;
    } else if (!TextUtils.isEmpty(videoUrl)) {
      mediaType = MediaType.TYPE_VIDEO;
      putParam("type", "video");
      putParam("url", videoUrl);
      // Missing size extras give -1, which is passed to the player unchanged.
      int width = getIntent().getIntExtra("video_width", -1);
      int height = getIntent().getIntExtra("video_height", -1);
      String title = getIntent().getStringExtra("video_title");
      boolean t =
          getIntent().getBooleanExtra("is_entering_video_fullscreen", false);
      // Playback starts at saved_video_progress, or 0 when the extra is absent.
      int p = getIntent().getIntExtra("saved_video_progress", 0);
      String detailUrl = getIntent().getStringExtra("video_detail_url");
      VideoPlayerView view = new VideoPlayerView(this, width, height, title,
          new VideoStatusReporter(this, sessionId, gifId, videoUrl, t));
      // Full screen is entered before the player becomes the content view.
      if (t) {
        view.enterFullScreen();
      }
      setContentView(view);
      view.play(videoUrl, p, eventParams);
      // The detail button is hidden when the detail URL is null or empty.
      if (detailUrl == null || detailUrl.isEmpty()) {
        view.hideDetailButton();
      }
      view.setFullScreenListener(new VideoFullScreenListener(this, view, width, height, sessionId,
          gifId, videoUrl, t, detailUrl));
      // Returning here means contentView is never created in video mode.
      return;
    } else {
      mediaType = MediaType.TYPE_PAGE;
      putParam("type", "page");
      putParam("url", image);
    }
    // 设置视图
    contentView = new DetailContentView(this);
    setContentView(contentView);

    if (mediaType == MediaType.TYPE_VIDEO) {
      return;
    }
    // 点击即关闭
    LinearLayout container = contentView.backBar.layout;
    container.setClickable(true);
    // The back bar's layout is made clickable and closes the screen through BackClickListener.
    container.setOnClickListener(new BackClickListener(ImageDetail.this));

    if (mediaType == MediaType.TYPE_PAGE) {
      contentView.webView.setVisibility(View.VISIBLE);
      contentView.webView.loadUrl(image);
    } else if (mediaType == MediaType.TYPE_GIF) {
      int minSize = SdkCore.dpToPx(this, 120);
      int w = getIntent().getIntExtra("gif_width", 0);
      int h = getIntent().getIntExtra("gif_height", 0);
      // The GIF is shown at 2.5 times its reported size, but at least 120dp per side. For example,
      // 40x30 becomes 100x75, and both values are then raised to minSize. Missing extras give 0,
      // so both sides become minSize.
      w = Math.max((int) (w * 2.5f), minSize);
      h = Math.max((int) (h * 2.5f), minSize);
      contentView.gifView.load(gifUrl, w, h, 0, false, null);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Only page mode has a web view to resume or pause; in video mode contentView is null.
    if (mediaType == MediaType.TYPE_PAGE) {
      contentView.webView.resumeTimers();
      contentView.webView.onResume();
    }
  }

  @Override
  protected void onPause() {
    if (mediaType == MediaType.TYPE_PAGE) {
      contentView.webView.onPause();
      contentView.webView.pauseTimers();
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Sent on destroy in every mode, with whatever params were collected.
    ValnezoSdk.sendEvent("openLandingPageSuccess", eventParams);
    if (mediaType == MediaType.TYPE_PAGE) {
      contentView.webView.destroy();
    }
    super.onDestroy();
  }

  public static final class MediaType {
    public static final int TYPE_GIF = 1;
    public static final int TYPE_PAGE = 2;
    public static final int TYPE_VIDEO = 3;

    protected MediaType() {
    }
  }

  private void putParam(String key, String value) {
    try {
      eventParams.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
