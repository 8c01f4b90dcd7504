/*
 * Embeds an AgentWeb browser in the fragment's layout and loads the url passed through the
 * newInstance arguments. onCreateView captures the container, and onActivityCreated builds
 * AgentWeb inside it and starts loading. onPause, onResume and onDestroy forward to AgentWeb's
 * lifecycle, so they rely on onActivityCreated having run first. When a page finishes, its title
 * goes to the optional OnWebTitleChangeListener, and file-chooser requests from the page are
 * routed through AgentWebUtils.
 */
package com.dalvonia.leiel_android_core.view.web.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.dalvonia.leiel_android_core.R;
import com.dalvonia.leiel_android_core.base.BaseFragment;
import com.dalvonia.leiel_android_core.view.web.AgentWebUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.WebViewClient;

/**
 * webfragment
 */
public class WebFragment extends BaseFragment {
  private String mTitle;

  /**
   * Fragment arguments are kept when the fragment is re-created, which is why onActivityCreated
   * reads title and url back from the Bundle.
   */
  public static WebFragment newInstance(String title, String url) {

    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("url", url);
    WebFragment fragment = new WebFragment();
    fragment.setArguments(args);
    return fragment;
  }
  private String mUrl;
  private OnWebTitleChangeListener mOnWebTitleChangeListener;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_web,container,false);
    mFragmentWebRoot = rootView.findViewById(R.id.fragment_web_root);
    return rootView;
  }

  private LinearLayout mFragmentWebRoot;
  protected AgentWeb mAgentWeb;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mTitle = getArguments().getString("title");
    mUrl = getArguments().getString("url");
    // The -1 values are MATCH_PARENT for width and height. DISALLOW stops links from opening other
    // pages through intents, and go(mUrl) starts loading as soon as AgentWeb is built.
    mAgentWeb = AgentWeb.with(this)
        .setAgentWebParent(mFragmentWebRoot, new LinearLayout.LayoutParams(-1, -1))
        .useDefaultIndicator()
        .setWebViewClient(mWebViewClient)
        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//intent 跳转
        .useMiddlewareWebChrome(new MyMiddlewareWebChromeBase())
        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
        .interceptUnkownUrl()
        .createAgentWeb()
        .ready()
        .go(mUrl);

    // Wide viewport together with overview mode zooms a page laid out for a wider screen out to
    // fit the view.
    mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
    mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
  }

  @Override public void onLazyInitView(Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
  }

  @Override public void onPause() {
    mAgentWeb.getWebLifeCycle().onPause();
    super.onPause();
  }

  @Override public void onResume() {
    mAgentWeb.getWebLifeCycle().onResume();
    super.onResume();
  }





  private WebViewClient mWebViewClient = new WebViewClient() {
    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      LogUtils.d(url);
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Titles that look like an address are dropped: a title containing "http", "www" or ".com"
      // is ignored, while "Order details" is passed on. A null title or a missing listener skips
      // the call.
      if (mOnWebTitleChangeListener != null && view.getTitle() != null && !view.getTitle()
          .contains("http") && !view.getTitle().contains("www") && !view.getTitle()
          .contains(".com")) {
        mOnWebTitleChangeListener.onTitle(view.getTitle());
      }
    }
  };
  private WebChromeClient mWebChromeClient = new WebChromeClient() {
    @Override public void onProgressChanged(WebView view, int newProgress) {
    }
  };
  class MyMiddlewareWebChromeBase extends MiddlewareWebChromeBase {

    /**
     * Hands the page's file input to AgentWebUtils together with AgentWeb's permission
     * interceptor. _mActivity is cast to AppCompatActivity, so a host of any other type throws
     * ClassCastException.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
        WebChromeClient.FileChooserParams fileChooserParams) {
      return AgentWebUtils.onShowFileChooser("WebFragment", (AppCompatActivity) _mActivity, mAgentWeb.getPermissionInterceptor(),
          webView, filePathCallback, fileChooserParams);
    }

  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    mAgentWeb.getWebLifeCycle().onDestroy();
  }

  public OnWebTitleChangeListener getOnWebTitleChangeListener() {
    return mOnWebTitleChangeListener;
  }

  public void setOnWebTitleChangeListener(OnWebTitleChangeListener onWebTitleChangeListener) {
    mOnWebTitleChangeListener = onWebTitleChangeListener;
  }

  public interface OnWebTitleChangeListener {
    void onTitle(String title);
  }
}
