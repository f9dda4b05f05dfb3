/*
 * Login listener passed to ServiceProvider.requestLoginInfo by the web client. Only success is
 * acted on: it posts the reload runnable to the application handler, so the WebView work runs on
 * that handler's thread. Failures and raw responses are ignored.
 */
package com.meltavex.mini.android.webview;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

class WebViewParamSettedUtil$RenRenWebViewClient$2 implements LoginStatusListener {
    final WebViewParamSettedUtil$RenRenWebViewClient client;

    WebViewParamSettedUtil$RenRenWebViewClient$2(WebViewParamSettedUtil$RenRenWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void onLoginFailed(long code, String message, String detail) {
    }

    @Override
    public final void onLoginSuccess() {
        RenrenApplication.getApplicationHandler().post(new WebViewParamSettedUtil$RenRenWebViewClient$2$1(this));
    }

    @Override
    public final void onLoginResponse(INetRequest request, JsonValue response) {
    }
}
