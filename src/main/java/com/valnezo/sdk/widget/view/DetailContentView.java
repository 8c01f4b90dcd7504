/*
 * Builds the detail page's view tree in code: a TitleBar on top and a body that takes all
 * remaining height. In the body, a centred DTImageView and a full-size WebView overlap. All three
 * views are public final fields for the caller to fill. The WebView starts GONE and covers the
 * image once it is made visible.
 */
package com.valnezo.sdk.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valnezo.sdk.ValnezoSdk;
import com.valnezo.sdk.widget.DTImageView;

/**
 * The detail page of a GIF: a title bar over either the enlarged GIF or a web page (hidden until
 * made visible).
 */
public class DetailContentView extends LinearLayout {

    public final TitleBar backBar;
    public final DTImageView gifView;
    public final WebView webView;

    public DetailContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The title bar is given the SDK's network helper.
        backBar = new TitleBar(context, ValnezoSdk.getNetworkHelper());
        addView(backBar);

        FrameLayout body = new FrameLayout(context);
        gifView = new DTImageView(context);
        body.addView(gifView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        webView = new WebView(context);
        // Hidden at first, so the GIF shows; making it visible covers the GIF completely because
        // it is added later and fills the body.
        webView.setVisibility(GONE);
        body.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 makes the body take whatever height the title bar leaves.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }
}
