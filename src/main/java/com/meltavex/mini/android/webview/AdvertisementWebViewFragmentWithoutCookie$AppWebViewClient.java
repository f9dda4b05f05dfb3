/*
 * Web view client for the advertisement fragment that turns any URL containing ".apk" into a
 * download instead of a page load. For such URLs it prepares a download directory, takes the file
 * name from the last path segment, and then either installs an existing copy, skips a URL already
 * downloading, or hands the URL to APKDownloadManager with a toast. Other URLs refresh the
 * fragment's title and go to the base client; login URLs instead load in place, and optypePattern
 * matches are dropped. It writes apkUrl, apkFileName and downloadDir on the owner, which
 * installApkIfPresent and onReceivedError read.
 */
package com.meltavex.mini.android.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Toast;

import com.meltavex.mini.android.setting.APKDownloadManager;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.util.regex.Matcher;

public class AdvertisementWebViewFragmentWithoutCookie$AppWebViewClient extends
        BaseWebViewFragment.RenRenWebViewClient {
    private AdvertisementWebViewFragmentWithoutCookie owner;

    public AdvertisementWebViewFragmentWithoutCookie$AppWebViewClient(
            AdvertisementWebViewFragmentWithoutCookie owner) {
        // Qualified superclass call: RenRenWebViewClient is an inner class of BaseWebViewFragment,
        // so it needs the owner as its enclosing instance.
        owner.super();
        this.owner = owner;
    }

    /**
     * For .apk URLs the base onPageStarted is never called and the title is left as is; only other
     * pages reach super.
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap arg1) {
        // 如果加载的页面是apk文件，且SD卡可用
        if (!TextUtils.isEmpty(url) && url.contains(".apk")) {
            // When storage is not mounted, prepareDownloadDir has already shown a toast and the
            // URL is ignored.
            if (prepareDownloadDir()) {
                // 获取要下载的apk的地址
                owner.apkUrl = url;
                if (owner.apkUrl.indexOf(".apk") >= 0) {
                    // Example: a URL ending in /dl/app.apk?v=2 has the last segment app.apk?v=2;
                    // the ".apk" index is 3, so substring(0, 7) leaves app.apk.
                    final String[] strs = owner.apkUrl.split("/");
                    // 取最后一个即为文件名
                    if (owner.apkFileName != null
                            || !"".equals(owner.apkFileName)) {
                        owner.apkFileName = "";
                    }
                    owner.apkFileName = strs[strs.length - 1];
                    int index = owner.apkFileName.indexOf(".apk");
                    owner.apkFileName = owner.apkFileName.substring(0,
                            index + 4);
                }
                File file = new File(owner.downloadDir + "/"
                        + owner.apkFileName);
                // A false result from installApkIfPresent, such as an invalid file it deleted,
                // falls through to a fresh download.
                if (file.exists()) {
                    if (owner.installApkIfPresent()) {
                        return;
                    }
                }
                // Prevents queueing the same URL twice while it is listed in
                // AppWebViewFragment.downloadingUrls.
                if (AppWebViewFragment.downloadingUrls != null
                        && AppWebViewFragment.downloadingUrls.size() > 0) {
                    if (AppWebViewFragment.downloadingUrls.contains(owner.apkUrl)) {
                        return;
                    }
                }
                int state = APKDownloadManager.getInstance()
                        .download(owner.mActivity, owner.apkUrl);
                // Only states 3 and 0 produce a toast, the system-browser and download-queue
                // messages respectively; any other state is silent.
                if (state == 3) {
                    Toast toast = Toast.makeText(owner.mActivity,
                            "已加入系统浏览器下载", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (state == 0) {
                    Toast toast = Toast.makeText(owner.mActivity, "已加入下载队列",
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        } else {
            owner.pageTitle = owner.webView.getTitle();
            owner.setTitle(owner.pageTitle);
            super.onPageStarted(webView, url, arg1);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        owner.pageTitle = owner.webView.getTitle();
        owner.setTitle(owner.pageTitle);
    }

    /**
     * Returns true on every path, so the WebView never loads a URL on its own: login URLs are
     * loaded explicitly here, and other pages load only through the base class.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果加载的页面是apk文件，且SD卡可用
        if (!TextUtils.isEmpty(url) && url.contains(".apk")) {
            if (prepareDownloadDir()) {
                // 获取要下载的apk的地址
                owner.apkUrl = url;
                if (owner.apkUrl.indexOf(".apk") >= 0) {
                    final String[] strs = owner.apkUrl.split("/");
                    // 取最后一个即为文件名
                    if (owner.apkFileName != null
                            || !"".equals(owner.apkFileName)) {
                        owner.apkFileName = "";
                    }
                    owner.apkFileName = strs[strs.length - 1];
                    int index = owner.apkFileName.indexOf(".apk");
                    owner.apkFileName = owner.apkFileName.substring(0,
                            index + 4);
                }
                File file = new File(owner.downloadDir + "/"
                        + owner.apkFileName);
                if (file.exists()) {
                    if (owner.installApkIfPresent()) {
                        return true;
                    }
                }
                if (AppWebViewFragment.downloadingUrls != null
                        && AppWebViewFragment.downloadingUrls.size() > 0) {
                    if (AppWebViewFragment.downloadingUrls.contains(owner.apkUrl)) {
                        return true;
                    }
                }
                int state = APKDownloadManager.getInstance()
                        .download(owner.mActivity, owner.apkUrl);
                if (state == 3) {
                    Toast toast = Toast.makeText(owner.mActivity,
                            "已加入系统浏览器下载", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (state == 0) {
                    Toast toast = Toast.makeText(owner.mActivity, "已加入下载队列",
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        } else if (!TextUtils.isEmpty(url)
                && url.startsWith("http://mt.social.example/login")) {
            // Loads the login page in this same web view.
            owner.webView.loadUrl(url);
        } else {
            owner.pageTitle = owner.webView.getTitle();
            owner.setTitle(owner.pageTitle);
            // The pattern finds a match whenever the URL contains #optype=2; for example,
            // page.html#optype=2 yields page.html. Such links then go nowhere, because true is
            // still returned.
            Matcher matcher = AdvertisementWebViewFragmentWithoutCookie.optypePattern
                    .matcher(url);
            // 带 #optype=2 标记的链接不交给父类处理
            if (!matcher.find()) {
                super.shouldOverrideUrlLoading(view, url);
            }
        }
        return true;
    }

    /**
     * Returns false, after a toast, only when external storage is not mounted. Otherwise it points
     * owner.downloadDir at SocialApp/downloads under the storage root and creates the directory if
     * missing.
     */
    private boolean prepareDownloadDir() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStorageDirectory();
            if (owner.downloadDir == null
                    || !owner.downloadDir.equals(file.getPath()
                            + "/SocialApp/downloads")) {
                owner.downloadDir = file.getPath() + "/SocialApp/downloads";
            }
            File dir = new File(owner.downloadDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            Methods.showToast(owner.mActivity.getResources().getString(
                    2131362140), false, true);
            return false;
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        // 下载失败，删除未完成的文件
        if (errorCode < 0) {
            // Cleanup needs a negative error code, a file name and a positive owner.downloadTime,
            // which starts at -1 in the fragment.
            if (owner.apkFileName != null) {
                if (owner.downloadTime > 0) {
                    String apkFilePath = owner.downloadDir + "/"
                            + owner.apkFileName;
                    File target = new File(apkFilePath);
                    if (target.exists()) {
                        target.delete();
                    }
                    Methods.showToast(owner.mActivity.getResources().getString(
                            2131362141), false, true);
                    if (AppWebViewFragment.downloadingUrls != null
                            && AppWebViewFragment.downloadingUrls.size() > 0) {
                        // Dropping the URL lets a later click on it start a new download instead
                        // of being skipped.
                        AppWebViewFragment.downloadingUrls.remove(owner.apkUrl);
                    }
                }
            }
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handlerac,
            SslError error) {
        handlerac.cancel();// 证书错误时取消加载
    }
}
