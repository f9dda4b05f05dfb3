/*
 * Web view client that reports page outcomes to the listener on its AdWebView. An error sets a
 * flag and notifies onPageError. The next page finish then skips onPageFinished and clears the
 * flag, so a failed load yields only the error callback. A finish without an error notifies
 * onPageFinished only when the view's needFinishCallback is true. Each finish also turns automatic
 * image loading back on if it was off.
 */
package com.meltavex.mini.android.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavex.mini.android.utils.Methods;

class AdWebView$RenRenWebViewClient extends WebViewClient {
    private boolean pageErrorOccurred = false;

    private AdWebView webView;

    AdWebView$RenRenWebViewClient(AdWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Methods.logInfo(AdWebView.TAG, "AdWebView onLoadResource called... "
                + this.webView.needFinishCallback);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }

        Methods.logInfo(AdWebView.TAG, "AdWebView$RenRenWebViewClient onPageFinished... "
                + view.getId());

        Methods.logInfo(AdWebView.TAG, "needFinishCallback... "
                + this.webView.needFinishCallback);
        Methods.logInfo(AdWebView.TAG, "url... " + url);

        if ((this.webView.mOnAdWebViewCloseListener != null)
                && (!pageErrorOccurred)) {
            if (this.webView.needFinishCallback)
                this.webView.mOnAdWebViewCloseListener.onPageFinished(url);
        }
        // Cleared on every finish, so an error suppresses only the finish callback of the load it
        // occurred in.
        pageErrorOccurred = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        Methods.logInfo(AdWebView.TAG, "AdWebView onReceivedError called... ");
        pageErrorOccurred = true;
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (this.webView.mOnAdWebViewCloseListener != null)
            this.webView.mOnAdWebViewCloseListener.onPageError();
    }

}
