/*
 * Chrome client bound to one AdWebView. On a JavaScript alert it posts a toast to the view's
 * message queue and then lets the default alert handling run. Progress changes are passed on to
 * the default handler.
 */
package com.meltavex.mini.android.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdWebView$RenRenWebChromeClient extends WebChromeClient {

    final AdWebView webView;

    AdWebView$RenRenWebChromeClient(AdWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        this.webView.post(new AdWebView$RenRenWebChromeClient$1(this));
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.webView.loadingBar != null) {
            AdWebView$CloseLoadingBar bar = this.webView.loadingBar;
        }
        super.onProgressChanged(view, newProgress);
    }

}
