/*
 * Callbacks from the ad web view for page errors, starts, finishes and inner or outer link
 * opening.
 */
package com.meltavex.mini.android.ui;

public interface AdWebView$WebViewHtmlEventListener {
    void onPageError();

    void openInnerUrl(String url);

    void openOuterUrl(String url);

    void onPageFinished(String url);

    void onPageStart();
}
