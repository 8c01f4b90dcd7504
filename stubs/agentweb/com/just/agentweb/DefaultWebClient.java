// Stand-in for com.just.agentweb.DefaultWebClient: keeps web links in the WebView, handles other schemes.
package com.just.agentweb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {

    /** What to do with a link whose scheme is not http(s). */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private final android.webkit.WebViewClient mDelegate;
    private final OpenOtherPageWays mWays;
    private final boolean mInterceptUnknownUrl;

    /**
     * Only the request-based shouldOverrideUrlLoading, onPageStarted and onPageFinished reach the
     * delegate in this stub; its other callbacks, such as error handlers, are never called,
     * whereas the library forwards them.
     */
    DefaultWebClient(android.webkit.WebViewClient delegate, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        mDelegate = delegate;
        mWays = ways;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (mDelegate != null && mDelegate.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        if (mWays == OpenOtherPageWays.DISALLOW || mInterceptUnknownUrl) {
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            view.getContext().startActivity(mWays == OpenOtherPageWays.ASK
                    ? Intent.createChooser(intent, null) : intent);
        } catch (Exception e) {
            // nothing on the device handles this link
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mDelegate != null) {
            mDelegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mDelegate != null) {
            mDelegate.onPageFinished(view, url);
        }
    }
}
