/*
 * Reacts to any received broadcast by asking the WebViewParamSettedUtil it was built with to
 * refresh its page with an upload_success=1 parameter.
 */
package com.meltavex.mini.android.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WebViewParamSettedUtil$RefreshReceiver extends BroadcastReceiver
{
    private WebViewParamSettedUtil util;

    WebViewParamSettedUtil$RefreshReceiver(WebViewParamSettedUtil util)
    {
        super();
        this.util = util;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Picks cacheUrl unless it is null or the bundled network page, then initUrl, then url.
        String baseUrl = this.util.cacheUrl != null && !this.util.cacheUrl.equals("file:///android_asset/web/network.html") ? this.util
            .cacheUrl : (this.util.initUrl != null ? this.util.initUrl : this.util.url);
        // Only the suffix is passed: "?upload_success=1" for a base like a.html,
        // "&upload_success=1" for a.html?x=1.
        this.util.refreshPage(baseUrl.contains("?") ? "&upload_success=1" : "?upload_success=1");
    }
}
