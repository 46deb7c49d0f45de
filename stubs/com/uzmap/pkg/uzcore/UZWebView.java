/*
 * Stand-in for the APICloud engine's web view (the host that runs the app's JavaScript); the engine
 * itself is not served by any registry. Only what the modules of this app need.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

public class UZWebView extends WebView {
    public UZWebView(Context context) {
        super(context);
    }
}
