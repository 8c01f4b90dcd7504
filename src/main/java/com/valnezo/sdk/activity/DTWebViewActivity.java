/*
 * Shows the page from the "url" extra in a WebView under a title bar, with both built in code
 * inside a RelativeLayout. A VideoPageWebViewClient sets the title and reports whether the
 * starting URL loaded or failed. Reports go to the static listener when one is set, and are sent
 * as SDK events otherwise. The WebView is paused, resumed and destroyed with the activity.
 */
package com.valnezo.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.valnezo.sdk.ValnezoSdk;
import com.valnezo.sdk.util.ViewIdGenerator;
import com.valnezo.sdk.widget.view.TitleBar;

public class DTWebViewActivity extends Activity {

  private WebView webView;

  /**
   * Package-visible so the web view client can write the page title into it.
   */
  TitleBar titleBar;

  /**
   * Set by the web view client when the starting URL fails; success reporting is then skipped.
   */
  boolean hasError = false;

  private RelativeLayout rootLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String url = getIntent().getStringExtra("url");
    // 创建容器
    rootLayout = new RelativeLayout(this);
    // 创建 titleBar
    titleBar = new TitleBar(this, ValnezoSdk.getNetworkHelper());
    // 添加 title 到容器
    int titleBarId = ViewIdGenerator.generate();
    // The generated id must be set before the web view's layout rule below refers to it; without
    // it, the page would not sit under the title bar.
    titleBar.setId(titleBarId);
    rootLayout.addView(titleBar);
    // 创建 webview
    webView = new WebView(this);
    // webView 参数
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.BELOW, titleBarId);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    webView.setLayoutParams(layoutParams);
    // webView 配置
    webView.setWebViewClient(new VideoPageWebViewClient(this, url));
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccess(true);
    settings.setDatabaseEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setLoadWithOverviewMode(false);

    rootLayout.addView(webView);
    // 显示容器
    setContentView(rootLayout);
    // 加载页面
    if (url != null && url.matches("^https?:.*")) {
      webView.loadUrl(url);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // resumeTimers and pauseTimers act on every WebView in the process, not just this one.
    webView.resumeTimers();
    webView.onResume();
  }

  @Override
  protected void onPause() {
    webView.onPause();
    webView.pauseTimers();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    webView.destroy();
    // Clearing the static listener makes later pages fall back to SDK events unless a new listener
    // is set.
    listener = null;
    super.onDestroy();
  }

  /**
   * Static and shared by all instances. When non-null, it receives the load callbacks in place of
   * the SDK events.
   */
  public static VideoAdListener listener;

  public interface VideoAdListener {
    void onPageLoaded();

    void onPageError();
  }
}
