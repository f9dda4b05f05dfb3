/*
 * WebView client that watches navigation and load events and writes what it finds back into the
 * shared helper. It records the latest started, finished and overridden URLs, which refreshPage
 * and getUploadSuffix later choose between. For links to .apk files it prepares the download
 * directory, apkUrl and file name, which onReceivedError uses to clean up a failed download. It
 * also checks whether the code in a finished page's query is installed, requests fresh login info
 * when the finished URL is a redirect target of the starting URL, and arms the load timeout on
 * each navigation it lets through.
 */
package com.meltavex.mini.android.webview;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.APKDownloadManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.io.File;

public class WebViewParamSettedUtil$RenRenWebViewClient extends WebViewClient {
    final WebViewParamSettedUtil webUtil;
    /**
     * Last URL reported by onPageFinished or shouldOverrideUrlLoading; it is compared only to spot
     * repeated loads.
     */
    private String lastUrl = null;

    public WebViewParamSettedUtil$RenRenWebViewClient(WebViewParamSettedUtil webUtil) {
        this.webUtil = webUtil;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Repost requests are always resent without asking the user.
        resend.sendToTarget();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        new StringBuilder("onPageFinished(), url:").append(url);
        this.lastUrl = url;
        super.onPageFinished(view, url);
        // URLs containing both "code" and "detail" are checked. The id is the text after the first
        // "?" with its first five characters removed; for example, a/detail?code=123 gives 123.
        if (url.contains("code") && url.contains("detail")) {
            new StringBuilder("Theme and Emotion url:").append(url);
            String[] param = url.split("\\?");
            if (param.length > 1) {
                boolean status = false;
                // Any exception, such as a query shorter than five characters, is printed and
                // leaves status false.
                try {
                    String ids = param[1].substring(5, param[1].length());
                    APKDownloadManager.getInstance();
                    this.webUtil.downloadedIds = APKDownloadManager.getInstalledThemeCodes();
                    // The scan continues after a match; status records only whether any installed
                    // code equals the id.
                    for (String id : this.webUtil.downloadedIds) {
                        if (id.equals(ids)) {
                            status = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (status) {
                    // The script call is posted through the activity's UI thread.
                    this.webUtil.mActivity.runOnUiThread(new WebViewParamSettedUtil$RenRenWebViewClient$1(this));
                }
            }
        }
        TextUtils.isEmpty(view.getTitle());
        if ("http://i.client.example/clientcenter/like".equals(url) || "http://i.client-g.example/clientcenter/like".equals(url)) {
            OpLog.forKey("Hk").setCategory("Ba").submit();
        }
        // When the finished URL is a redirect target of the starting URL, login info is requested.
        // On success the starting URL is reloaded with synced cookies and cleared history.
        if (Methods.isRedirectTarget(url, this.webUtil.url)) {
            ServiceProvider.requestLoginInfo(RenrenApplication.getContext(), new WebViewParamSettedUtil$RenRenWebViewClient$2(this));
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        new StringBuilder("onPageStarted(), url:").append(url);
        // cacheUrl still holds the previous started URL here, so a move from the like page to the
        // home page logs an event whose category depends on VIP status. This check must stay
        // before cacheUrl is overwritten below.
        if (("http://i.client.example/clientcenter/like".equals(this.webUtil.cacheUrl) || "http://i.client-g.example/clientcenter/like".equals(this.webUtil.cacheUrl)) && ("http://i.client.example/client/home?wc=android12".equals(url) || "http://i.client-g.example/client/home?wc=android12".equals(url))) {
            if (Variables.isVip) {
                OpLog.forKey("Hk").setCategory("Ca").submit();
            } else {
                OpLog.forKey("Hk").setCategory("Cb").submit();
            }
        }
        // cacheUrl becomes the latest started URL; refreshPage prefers it unless it is the local
        // network error page.
        this.webUtil.cacheUrl = url;
        "file:///android_asset/web/network.html".equals(this.webUtil.cacheUrl);
        // For .apk URLs, downloadDir is set to SocialApp/downloads on external storage, then
        // apkUrl and mFileName are derived. For example, host/files/app.apk?v=2 gives apkUrl
        // host/files/app.apk and mFileName app.apk.
        if (!TextUtils.isEmpty(url) && url.contains(".apk")) {
            File fileSDCARD = Environment.getExternalStorageDirectory();
            if (this.webUtil.downloadDir == null || !this.webUtil.downloadDir.equals(fileSDCARD.getPath() + "/SocialApp/downloads")) {
                this.webUtil.downloadDir = fileSDCARD.getPath() + "/SocialApp/downloads";
            }
            if (WebProtocolDealUtil.isDownloadDirAvailable(this.webUtil.downloadDir)) {
                this.webUtil.apkUrl = url;
                if (this.webUtil.apkUrl.indexOf(".apk") >= 0) {
                    if (this.webUtil.apkUrl.contains("?")) {
                        String[] splits = this.webUtil.apkUrl.split("\\?");
                        this.webUtil.apkUrl = splits[0];
                        new StringBuilder("onPageStarted  remove ? url=").append(this.webUtil.apkUrl);
                    }
                    String[] spp = this.webUtil.apkUrl.split("/");
                    if (this.webUtil.mFileName != null || !"".equals(this.webUtil.mFileName)) {
                        this.webUtil.mFileName = "";
                    }
                    this.webUtil.mFileName = spp[spp.length - 1];
                    if (this.webUtil.mFileName.indexOf(".apk") >= 0) {
                        // Anything after the first .apk is dropped, so game.apk.tmp becomes
                        // game.apk.
                        this.webUtil.mFileName = this.webUtil.mFileName.substring(0, this.webUtil.mFileName.indexOf(".apk") + 4);
                    }
                }
                if (new File(this.webUtil.downloadDir + "/" + this.webUtil.mFileName).exists()) {
                }
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        new StringBuilder("onReceivedError(), errorCode:").append(errorCode).append(", description:").append(description).append(", failingUrl:").append(failingUrl);
        // A negative error code while downloadId is positive counts as a failed download: the file
        // at downloadDir/mFileName is deleted, a toast is shown and the download entry is removed.
        // Other negative codes show the network error page, and non-negative codes only reach
        // super.
        if (errorCode < 0 && this.webUtil.mFileName != null && this.webUtil.downloadId > 0) {
            File downloadFile = new File(this.webUtil.downloadDir + "/" + this.webUtil.mFileName);
            if (downloadFile.exists()) {
                downloadFile.delete();
            }
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.tip_download_failed), false, true);
            this.webUtil.downloadManager.remove(this.webUtil.downloadId);
        } else if (errorCode < 0) {
            this.webUtil.loadNetworkErrorPage();
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        new StringBuilder("shouldOverrideUrlLoading(), url:").append(url);
        // Returning true cancels the navigation, so empty and unsupported URLs are swallowed.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (!WebProtocolDealUtil.isSupportedUrl(url)) {
            new StringBuilder("don't support this url:").append(url);
            return true;
        }
        // For .apk links the same download directory is ensured. The click is cancelled if the
        // directory is unavailable; otherwise apkUrl keeps the raw link, including its query.
        if (!TextUtils.isEmpty(url) && url.contains(".apk")) {
            File fileSDCARD = Environment.getExternalStorageDirectory();
            if (this.webUtil.downloadDir == null || !this.webUtil.downloadDir.equals(fileSDCARD.getPath() + "/SocialApp/downloads")) {
                this.webUtil.downloadDir = fileSDCARD.getPath() + "/SocialApp/downloads";
            }
            if (!WebProtocolDealUtil.isDownloadDirAvailable(this.webUtil.downloadDir)) {
                return true;
            }
            this.webUtil.apkUrl = url;
            new StringBuilder("Click APK link ").append(this.webUtil.apkUrl);
        }
        // mActivity must be a BaseActivity or this cast throws. URLs that handleUrl consumes are
        // never loaded by the WebView.
        if (WebProtocolDealUtil.handleUrl((BaseActivity) this.webUtil.mActivity, view, url)) {
            return true;
        }
        // initUrl is refreshPage's second choice when cacheUrl is null or the error page.
        this.webUtil.initUrl = url;
        if (url.equals(this.lastUrl)) {
            new StringBuilder("shouldOverrideUrlLoading() Send to View LoadURl Duplicate:").append(url);
        }
        this.lastUrl = url;
        // The bar is shown and the timeout restarted: any earlier stop-loading task is removed
        // before the same task is posted at now plus timeoutSeconds. With the default 30 seconds,
        // it is posted at current uptime plus 30000 ms.
        this.webUtil.progressBar.setVisibility(View.VISIBLE);
        this.webUtil.handler.removeCallbacks(this.webUtil.stopLoadingTask);
        this.webUtil.handler.postAtTime(this.webUtil.stopLoadingTask, SystemClock.uptimeMillis() + ((long) (this.webUtil.timeoutSeconds * 1000)));
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}
