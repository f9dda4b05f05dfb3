/*
 * Chrome client bound to one video activity: it passes WebView callbacks to the base class and
 * copies page titles into the activity's title text view.
 */
package com.meltavex.mini.android.webview;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class VideoWebViewActivity$RenRenWebChromeClient extends WebChromeClient {
    private VideoWebViewActivity activity;

    public VideoWebViewActivity$RenRenWebChromeClient(VideoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        new StringBuilder("newProgress:").append(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null or empty titles are skipped, so text set earlier, such as the loading placeholder,
        // stays on screen.
        if (!TextUtils.isEmpty(title)) {
            this.activity.titleText.setText(title);
        }
    }
}
