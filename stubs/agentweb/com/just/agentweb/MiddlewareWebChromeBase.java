// Stand-in for com.just.agentweb.MiddlewareWebChromeBase: a chrome client AgentWeb passes page events to.
package com.just.agentweb;

import android.webkit.WebChromeClient;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
