// Stand-in for com.just.agentweb.WebViewClient: the page-event client a caller hands to AgentWeb.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
