/*
 * Runnable that the web client posts to the UI thread. It calls the page's changeBtnState script
 * with 2 when the viewed code is already installed.
 */
package com.meltavex.mini.android.webview;

class WebViewParamSettedUtil$RenRenWebViewClient$1 implements Runnable {
    private WebViewParamSettedUtil$RenRenWebViewClient client;

    WebViewParamSettedUtil$RenRenWebViewClient$1(WebViewParamSettedUtil$RenRenWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.webUtil.webView.loadUrl("javascript:changeBtnState(2)");
    }
}
