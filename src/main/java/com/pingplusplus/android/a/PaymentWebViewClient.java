/*
 * Watches every navigation in the payment page. A URL that starts with the charge's extra
 * success_url or cancel_url ends the payment through PaymentActivity.answer. Any other URL is
 * loaded in the same view. The first match clears the channel's enabled flag, so only one answer
 * is ever sent.
 */
package com.pingplusplus.android.a;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;

public class PaymentWebViewClient extends WebViewClient {
    private final WebPaymentChannel channel;
    private final WebView webView;

    public PaymentWebViewClient(WebPaymentChannel channel, WebView webView) {
        this.channel = channel;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        JSONObject extra = channel.charge.optJSONObject("extra");
        String result = null;
        if (channel.enabled && extra != null) {
            result = startsWith(url, extra.optString("success_url")) ? "success"
                    : startsWith(url, extra.optString("cancel_url")) ? "cancel" : null;
        }
        if (result == null) {
            webView.loadUrl(url);
        } else {
            channel.enabled = false;
            PaymentActivity.answer(channel.activity, result, result.equals("cancel") ? "user_cancelled" : null);
        }
        // Returns true because the load is always handled here, either by loading the URL or by
        // answering.
        return true;
    }

    private static boolean startsWith(String url, String prefix) {
        // Missing keys read as empty strings, and every URL starts with one, so an empty prefix
        // must never match.
        return !prefix.isEmpty() && url.startsWith(prefix);
    }
}
