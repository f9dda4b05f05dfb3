/*
 * Object exposed to page JavaScript in an AdWebView: script calls jumpUrl to make the view open a
 * URL with extra data, and closeAd to notify the registered html event listener. Both carry
 * @JavascriptInterface, which makes them callable from script, and are invoked on the WebView's
 * bridge thread rather than the UI thread.
 */
package com.meltavex.mini.android.ui;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.meltavex.mini.android.utils.Methods;

public class JsObject {

    private AdWebView                         adWebView;
    private static String                     TAG              = "JsObject";
    private AdWebView$WebViewHtmlEventListener mOnAdWebViewCloseListener;
    /**
     * Time of the recorded jump; 0 means none is recorded.
     */
    private long                              lastCallTime     = 0;

    public JsObject(AdWebView webview,
            AdWebView$WebViewHtmlEventListener onAdWebViewCloseListener) {
        this.adWebView = webview;
        this.mOnAdWebViewCloseListener = onAdWebViewCloseListener;
    }

    @JavascriptInterface
    public void jumpUrl(String url, String pData) {
        Methods.logInfo(TAG, "JsObject jumpUrl...");
        long jumpTime = System.currentTimeMillis();
        // Example: a call at t records t and passes; a call at t+1000 is dropped and clears the
        // record; a call at t+1200 then records its time and passes.
        if (lastCallTime == 0) {
            lastCallTime = jumpTime;
        } else {
            Methods.logInfo(TAG, "jumpTime - lastCallTime = " + (jumpTime - lastCallTime));
            if (jumpTime - lastCallTime < 1500) {
                lastCallTime = 0;
                return;
            }
        }

        // Empty or null URLs are checked only after the timing step.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        adWebView.jumpUrl(url, pData);
    }

    @JavascriptInterface
    public void closeAd() {
        Methods.logInfo(TAG, "JsObject closeAd...");
        if (mOnAdWebViewCloseListener == null) {
            return;
        }
        // closeAd is reported through the listener's onPageStart callback.
        mOnAdWebViewCloseListener.onPageStart();
    }

    void setWebViewHtmlEventListener(
            AdWebView$WebViewHtmlEventListener onAdWebViewCloseListener) {
        mOnAdWebViewCloseListener = onAdWebViewCloseListener;
    }

}
