/*
 * Download listener that hands any download the page starts to the fragment's download flow. It
 * records the URL as apkUrl and shows the download dialog, ignoring type, size and headers.
 */
package com.meltavex.mini.android.webview;

import android.webkit.DownloadListener;

class SimpleAppWebViewFragment$SimpleAppDownLoadListener implements DownloadListener {
    private SimpleAppWebViewFragment fragment;

    private SimpleAppWebViewFragment$SimpleAppDownLoadListener(SimpleAppWebViewFragment simpleAppWebViewFragment) {
        this.fragment = simpleAppWebViewFragment;
    }

    /**
     * The byte argument is ignored.
     */
    SimpleAppWebViewFragment$SimpleAppDownLoadListener(SimpleAppWebViewFragment simpleAppWebViewFragment, byte b) {
        this(simpleAppWebViewFragment);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new StringBuilder("onDownloadStart()... ").append(url);
        this.fragment.apkUrl = url;
        this.fragment.showDownloadDialog();
    }
}
