/*
 * Runnable posted after a successful login. It syncs cookies into the WebView, clears the back
 * history and then reloads the helper's starting URL, so the page reloads under the new session.
 */
package com.meltavex.mini.android.webview;

import com.meltavex.mini.android.utils.Methods;

class WebViewParamSettedUtil$RenRenWebViewClient$2$1 implements Runnable {
    private WebViewParamSettedUtil$RenRenWebViewClient$2 listener;

    WebViewParamSettedUtil$RenRenWebViewClient$2$1(WebViewParamSettedUtil$RenRenWebViewClient$2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Methods.syncCookies(this.listener.client.webUtil.mActivity);
        this.listener.client.webUtil.webView.clearHistory();
        this.listener.client.webUtil.webView.loadUrl(this.listener.client.webUtil.url);
    }
}
