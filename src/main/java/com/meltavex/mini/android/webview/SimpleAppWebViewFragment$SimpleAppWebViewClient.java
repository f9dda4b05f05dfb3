/*
 * Web view client for SimpleAppWebViewFragment that writes page state straight into the fragment's
 * package fields. Page starts record the current and last other URL, and for URLs containing
 * ".apk" they derive apkUrl and mFileName. Link clicks are filtered: phone, SMS and wtai links go
 * to WebProtocolDealUtil, .apk links open the download dialog, and other links load in the view
 * under a timeout. Finished pages push their title to the fragment. Load errors either cancel the
 * running download or show the network error view.
 */
package com.meltavex.mini.android.webview;

import android.graphics.Bitmap;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import android.view.View;

public class SimpleAppWebViewFragment$SimpleAppWebViewClient extends WebViewClient {
    private SimpleAppWebViewFragment fragment;
    /**
     * Remembered only to notice when the same URL is requested twice in a row.
     */
    private String lastLoadedUrl = null;

    public SimpleAppWebViewFragment$SimpleAppWebViewClient(SimpleAppWebViewFragment simpleAppWebViewFragment) {
        this.fragment = simpleAppWebViewFragment;
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        // Resends form data without asking the user.
        resend.sendToTarget();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        new StringBuilder("onPageFinished(), url:").append(url);
        super.onPageFinished(webView, url);
        String title = webView.getTitle();
        // A page without a title leaves the previous title and titleReceived untouched.
        if (!TextUtils.isEmpty(title)) {
            this.fragment.titleReceived = true;
            this.fragment.mTitle = title;
            this.fragment.setTitle(this.fragment.mTitle);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        new StringBuilder("onPageStarted(), url:").append(url);
        this.fragment.currentUrl = url;
        // The bundled local network page is not recorded as lastUrl, so lastUrl keeps the last
        // other page loaded.
        if ("file:///android_asset/web/network.html".equals(this.fragment.currentUrl)) {
            this.fragment.isNetworkPage = true;
        } else {
            this.fragment.lastUrl = this.fragment.currentUrl;
            this.fragment.isNetworkPage = false;
        }
        if (!TextUtils.isEmpty(url) && url.contains(".apk")) {
            // Without a usable download directory no apk name is derived.
            if (!WebProtocolDealUtil.isDownloadDirAvailable(this.fragment.downloadDir)) {
                return;
            }
            this.fragment.apkUrl = url;
            if (this.fragment.apkUrl.indexOf(".apk") >= 0) {
                // The query string is dropped first: a path ending "/dl/game.apk?v=3" becomes
                // "/dl/game.apk", whose last segment gives mFileName "game.apk".
                if (this.fragment.apkUrl.contains("?")) {
                    String fullUrl = this.fragment.apkUrl;
                    String[] parts = fullUrl.split("\\?");
                    this.fragment.apkUrl = parts[0];
                    new StringBuilder("onPageStarted  remove ? url=").append(this.fragment.apkUrl);
                }
                String[] segments = this.fragment.apkUrl.split("/");
                if (this.fragment.mFileName != null || !"".equals(this.fragment.mFileName)) {
                    this.fragment.mFileName = "";
                }
                this.fragment.mFileName = segments[segments.length - 1];
                // Anything after the first ".apk" is cut, so a last segment "game.apk.tmp" yields
                // "game.apk".
                if (this.fragment.mFileName.indexOf(".apk") >= 0) {
                    this.fragment.mFileName = this.fragment.mFileName.substring(0, this.fragment.mFileName.indexOf(".apk") + 4);
                }
            }
        }
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        new StringBuilder("onReceivedError(), url:").append(this.fragment.url);
        // Negative codes are the WebViewClient ERROR_ constants. With a file name and a download
        // id above zero, the partial file in downloadDir is deleted and the download is removed
        // from the download manager. Otherwise only the network error view is shown.
        if (errorCode < 0 && this.fragment.mFileName != null && this.fragment.downloadId > 0) {
            String filePath = this.fragment.downloadDir + "/" + this.fragment.mFileName;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            Methods.showToast(this.fragment.mActivity.getResources().getString(R.string.UrlConfig_java_11), false, true);
            this.fragment.downloadManager.remove(this.fragment.downloadId);
        } else if (errorCode < 0) {
            this.fragment.showNetworkError();
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        new StringBuilder("shouldOverrideUrlLoading(), url:").append(url);
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String lowerCase = url.toLowerCase();
        // Only URLs that contain "t_js" and start with none of the listed schemes are swallowed
        // here; returning true keeps the web view from loading them.
        if (!lowerCase.startsWith("http:") && !lowerCase.startsWith("https:") && !lowerCase.startsWith("ftp:") && !lowerCase.startsWith("file:") && lowerCase.contains("t_js") && !lowerCase.startsWith("tel:") && !lowerCase.startsWith("sms:") && !lowerCase.startsWith("wtai://wp/mc")) {
            new StringBuilder("don't support this url:").append(url);
            return true;
        }
        this.fragment.initUrl = url;
        // These prefixes are compared case-sensitively on the original URL, unlike the lowercased
        // filter above.
        if (url.startsWith("tel:")) {
            WebProtocolDealUtil.handleUrl(this.fragment.getBaseActivity(), null, url);
            return true;
        } else if (url.startsWith("sms:")) {
            WebProtocolDealUtil.handleUrl(this.fragment.getBaseActivity(), null, url);
            return true;
        } else if (url.startsWith("wtai://wp/mc")) {
            WebProtocolDealUtil.handleUrl(this.fragment.getBaseActivity(), null, url);
            return true;
        } else if (!TextUtils.isEmpty(url) && url.contains(".apk")) {
            if (!WebProtocolDealUtil.isDownloadDirAvailable(this.fragment.downloadDir)) {
                return true;
            }
            this.fragment.apkUrl = url;
            this.fragment.showDownloadDialog();
            return true;
        } else {
            if (url.equals(this.lastLoadedUrl)) {
                new StringBuilder("shouldOverrideUrlLoading() Send to View LoadURl Duplicate:").append(url);
            }
            this.lastLoadedUrl = url;
            this.fragment.progressBar.setVisibility(View.VISIBLE);
            // Any earlier timeout is cancelled so only one stopLoadingTask is pending; with
            // timeoutSeconds 30 it runs 30000 ms of uptime from now.
            this.fragment.handler.removeCallbacks(this.fragment.stopLoadingTask);
            this.fragment.handler.postAtTime(this.fragment.stopLoadingTask, SystemClock.uptimeMillis() + (this.fragment.timeoutSeconds * 1000));
            String title = webView.getTitle();
            if (!TextUtils.isEmpty(title)) {
                this.fragment.setTitle(title);
            }
            this.fragment.setTitle(webView.getTitle());
            // False lets the web view load the URL itself.
            return false;
        }
    }
}
