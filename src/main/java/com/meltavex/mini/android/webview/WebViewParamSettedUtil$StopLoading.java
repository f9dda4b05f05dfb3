/*
 * Timeout task that shouldOverrideUrlLoading posts on the helper's handler; when it fires, it only
 * hides the progress bar, if one exists.
 */
package com.meltavex.mini.android.webview;

import android.view.View;

class WebViewParamSettedUtil$StopLoading implements Runnable {
    private WebViewParamSettedUtil webUtil;

    WebViewParamSettedUtil$StopLoading(WebViewParamSettedUtil webUtil) {
        this.webUtil = webUtil;
    }

    @Override
    public void run() {
        if (this.webUtil.progressBar != null) {
            this.webUtil.progressBar.setVisibility(View.GONE);
        }
    }
}
