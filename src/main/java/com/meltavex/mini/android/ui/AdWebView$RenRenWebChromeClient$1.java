/*
 * Runnable that shows a long toast with fixed text, using the context of the web view held by its
 * chrome client.
 */
package com.meltavex.mini.android.ui;

import android.widget.Toast;

final class AdWebView$RenRenWebChromeClient$1 implements
        Runnable {

    AdWebView$RenRenWebChromeClient$1(AdWebView$RenRenWebChromeClient client) {
        this.client = client;
    }

    private  AdWebView$RenRenWebChromeClient client;

    @Override
    public void run() {
        Toast.makeText(client.webView.getContext(), "message", Toast.LENGTH_LONG).show();
    }
}
