// Stand-in for com.just.agentweb.AgentWeb: builds a WebView (with a progress bar) into a parent view.
package com.just.agentweb;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    /** How strictly the page is kept from local files. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView mWebView;
    private final AgentWebSettings mAgentWebSettings;
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.mActivity;
        mWebView = new WebView(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar indicator = null;
        if (builder.mUseIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        }
        if (builder.mParent != null) {
            builder.mParent.addView(frame, builder.mLayoutParams);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (builder.mSecurityType == SecurityType.STRICT_CHECK) {
            settings.setAllowFileAccess(false);
        }
        mAgentWebSettings = new AgentWebSettings(settings);
        mWebLifeCycle = new WebLifeCycle(mWebView);
        mWebView.setWebViewClient(new DefaultWebClient(builder.mWebViewClient, builder.mOpenOtherPageWays,
                builder.mInterceptUnknownUrl));
        mWebView.setWebChromeClient(new ChromeClient(builder.mMiddleware, indicator));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) {
            mWebView.loadUrl(url);
        }
        return this;
    }

    public AgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /** No interceptor is set through this builder, so permission requests go through unchecked. */
    public PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private android.webkit.WebViewClient mWebViewClient;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private MiddlewareWebChromeBase mMiddleware;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;
        private boolean mInterceptUnknownUrl;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            mUseIndicator = true;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mOpenOtherPageWays = ways;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            mMiddleware = middleware;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            mSecurityType = securityType;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    /** Gives the WebView's settings. */
    public static class AgentWebSettings {
        private final WebSettings mWebSettings;

        AgentWebSettings(WebSettings webSettings) {
            mWebSettings = webSettings;
        }

        public WebSettings getWebSettings() {
            return mWebSettings;
        }
    }

    /** Follows the host's lifecycle: pauses, resumes and finally destroys the WebView. */
    public static class WebLifeCycle {
        private final WebView mWebView;

        WebLifeCycle(WebView webView) {
            mWebView = webView;
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onResume() {
            mWebView.onResume();
        }

        public void onDestroy() {
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
    }

    /** Moves the progress bar and passes page events on to the caller's chrome client. */
    private static class ChromeClient extends WebChromeClient {
        private final WebChromeClient mMiddleware;
        private final ProgressBar mIndicator;

        /**
         * Only progress, title and file-chooser events reach the middleware in this stub; other
         * chrome callbacks, such as JavaScript dialogs, keep the platform defaults, unlike the
         * library, which passes every callback along its middleware chain.
         */
        ChromeClient(WebChromeClient middleware, ProgressBar indicator) {
            mMiddleware = middleware;
            mIndicator = indicator;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (mMiddleware != null) {
                mMiddleware.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mMiddleware != null) {
                mMiddleware.onReceivedTitle(view, title);
            }
        }

        /**
         * With no middleware this returns false, so the page gets no file picker, while the
         * library opens its own chooser in that case.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return mMiddleware != null && mMiddleware.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
