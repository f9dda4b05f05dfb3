/*
 * Broadcast receiver that reloads the helper's current page on each refresh broadcast, appending
 * the upload-success query parameter from getUploadSuffix.
 */
package com.meltavex.mini.android.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WebViewParamSettedUtil$1 extends BroadcastReceiver {
    private WebViewParamSettedUtil webUtil;

    WebViewParamSettedUtil$1(WebViewParamSettedUtil webUtil) {
        this.webUtil = webUtil;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.webUtil.refreshPage(this.webUtil.getUploadSuffix());
    }
}
