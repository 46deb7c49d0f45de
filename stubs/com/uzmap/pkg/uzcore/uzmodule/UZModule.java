/*
 * Stand-in for the APICloud engine's native module base class. mContext is the web view's context
 * (the host activity); the host routes the started activity's result back to onActivityResult.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    protected final Activity mContext;

    public UZModule(UZWebView webView) {
        mContext = (Activity) webView.getContext();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mContext.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onClean() {
    }
}
