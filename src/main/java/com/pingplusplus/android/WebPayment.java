/*
 * Base of a web payment. It builds a JavaScript-enabled WebViewEx and makes it the activity's
 * content. It then lets the subclass set up the view and then read the charge, in that order.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import org.json.JSONObject;

public abstract class WebPayment {
    public final Activity activity;
    public final JSONObject charge;
    protected final WebViewEx webView;
    /**
     * Pending file-chooser callback of the page; PaymentActivity.onActivityResult completes it and
     * then clears it.
     */
    protected ValueCallback<Uri[]> fileCallback;
    protected String channel;
    protected String url;

    public WebPayment(Activity activity, JSONObject charge) {
        this.activity = activity;
        this.charge = charge;
        webView = new WebViewEx(activity);
        activity.setContentView(webView);
        // initWebView and handleCharge run inside this constructor, before any subclass field
        // initialisers have run, so they must not rely on such fields.
        initWebView();
        handleCharge(charge);
    }

    protected abstract void initWebView();

    protected abstract void handleCharge(JSONObject charge);

    protected void loadPage(String url, byte[] postData) {
        webView.loadUrl(url);
    }
}
