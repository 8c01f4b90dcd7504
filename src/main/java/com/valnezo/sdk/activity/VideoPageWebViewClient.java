/*
 * Web view client for DTWebViewActivity. It keeps http and https navigation inside the same web
 * view and sets the title bar from each finished page. It reports whether the activity's starting
 * URL loaded or failed. Reports go to DTWebViewActivity.listener when one is set, and are sent as
 * SDK events otherwise.
 */
package com.valnezo.sdk.activity;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnezo.sdk.ValnezoSdk;

import java.util.HashMap;

final class VideoPageWebViewClient extends WebViewClient {

  private DTWebViewActivity activity;

  /**
   * The activity's starting URL; only errors on exactly this URL count as failures.
   */
  private String url;

  VideoPageWebViewClient(DTWebViewActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // Despite its name, this local holds only the scheme.
    String url = request.getUrl().getScheme();
    if (null != url) {
      // matches tests the whole string, so the scheme must be exactly http or https. Returning
      // true in both overloads means the web view never follows a link on its own.
      if (url.matches("https?")) {
        view.loadUrl(request.getUrl().toString());
      }
    }
    return true;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // The string overload checks the full URL against the same http/https rule.
    if (url.matches("^https?:.*")) {
      view.loadUrl(url);
    }
    return true;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // The title is set for every finished page, including pages reached later by navigation.
    activity.titleBar.titleView.setText(view.getTitle());
    super.onPageFinished(view, url);
    // The success event is sent only when no error was recorded and no listener is set. Its
    // video_detail_url is the finished page's URL, which can differ from the starting one after
    // navigation.
    if (!activity.hasError && DTWebViewActivity.listener == null) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("session_id", activity.getIntent().getStringExtra("session_id"));
      params.put("gif_id", activity.getIntent().getStringExtra("gif_id"));
      params.put("video_url", activity.getIntent().getStringExtra("video_url"));
      params.put("video_detail_url", url);
      ValnezoSdk.sendEventMap("videoAdPageLoadSuccess", params);
    }
    // With a listener set, the listener is told instead of the event being sent.
    if (!activity.hasError) {
      if (DTWebViewActivity.listener != null) {
        DTWebViewActivity.listener.onPageLoaded();
      }
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description,
      String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // Only a failure of the starting URL sets hasError; errors for other resources are ignored.
    if (TextUtils.equals(failingUrl, url)) {
      activity.hasError = true;
      if (DTWebViewActivity.listener == null) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("session_id", activity.getIntent().getStringExtra("session_id"));
        params.put("gif_id", activity.getIntent().getStringExtra("gif_id"));
        params.put("video_url", activity.getIntent().getStringExtra("video_url"));
        // Here video_detail_url is the starting URL field, which equals failingUrl.
        params.put("video_detail_url", url);
        ValnezoSdk.sendEventMap("videoAdPageLoadFail", params);
      }
      if (DTWebViewActivity.listener != null) {
        DTWebViewActivity.listener.onPageError();
      }
    }
  }
}
