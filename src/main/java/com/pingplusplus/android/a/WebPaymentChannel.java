/*
 * Shows a payment charge as a web page inside the inherited web view. handleCharge reads the
 * charge's channel and credential to pick the page URL, then loads it. The clients installed in
 * initWebView leave the screen when the page closes its window, and answer the page's file inputs
 * with an image picker.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.pingplusplus.android.WebPayment;
import com.pingplusplus.android.WebViewEx;

import org.json.JSONObject;

public class WebPaymentChannel extends WebPayment {
    boolean enabled = true;

    public WebPaymentChannel(Activity activity, JSONObject charge) {
        super(activity, charge);
    }

    @Override
    protected void initWebView() {
        webView.setWebViewClient(new PaymentWebViewClient(this, webView));

        // Returning true from onShowFileChooser tells the WebView that the app will answer
        // filePathCallback itself; chooseFile keeps that callback for the answer.
        webView.setWebChromeClient(webView.new ChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                window.destroy();
                // Once the closed window is destroyed, the hosting activity is sent back, which
                // leaves the payment page.
                WebPaymentChannel.this.activity.onBackPressed();
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                chooseFile(filePathCallback);
                return true;
            }

        });
    }

    /**
     * 选择文件
     */
    private void chooseFile(ValueCallback<Uri[]> callback) {
        // Kept so the picked image can later be handed back to the page; request code 2 marks the
        // picker's result.
        this.fileCallback = callback;
        // 选择照片
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        /* 取得相片后返回本画面 */
        Intent in = new Intent(Intent.ACTION_CHOOSER);
        in.putExtra(Intent.EXTRA_INTENT, i);
        in.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        activity.startActivityForResult(in, 2);
    }

    @Override
    protected void handleCharge(JSONObject charge) {
        this.channel = charge.optString("channel");
        JSONObject credentialJson = charge.optJSONObject("credential");
        // For channel c, most channels store the URL as a plain string at credential[c]; qgbc_wap
        // instead stores an object there, and its url field is used.
        if (!"qgbc_wap".equals(channel)) {
            this.url = credentialJson
                    .optString(channel);
        } else {
            this.url = credentialJson
                    .optJSONObject(channel).optString("url");
        }
        loadPage(this.url, null);
    }
}
