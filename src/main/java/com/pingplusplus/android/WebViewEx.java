/*
 * A WebView that switches JavaScript on when it is built, plus an empty inner chrome client class.
 */
package com.pingplusplus.android;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewEx extends WebView {
    public WebViewEx(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public class ChromeClient extends WebChromeClient {
    }
}
