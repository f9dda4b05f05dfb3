/*
 * Configures an activity's WebView in the constructor and holds the state its client classes
 * share. That state covers the starting, started and last-overridden URLs, the download directory
 * and file name, load progress, the progress bar, and a handler that runs the load-timeout task.
 * Construction registers a refresh broadcast receiver, applies the WebView settings, installs the
 * client, chrome client and download listener, and syncs cookies. It then loads the URL or the
 * local network error page, depending on connectivity. The chrome client sends upload requests to
 * openFileChooserLocal, which keeps the upload callback and launches a camera, recorder or picker
 * for a result; onDestroy tears down the WebView and unregisters the receiver.
 */
package com.meltavex.mini.android.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RenRenWebPluginSetting;
import com.meltavex.mini.android.utils.RenRenWebSetting;
import com.meltavex.mobile.providers.DownloadManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class WebViewParamSettedUtil {
    protected Activity mActivity;
    protected WebView webView;
    /**
     * Starting URL; it is refreshPage's last fallback and the target of the post-login reload.
     */
    protected String url;
    /**
     * URL of the latest onPageStarted; refreshPage's first choice unless it is the network error
     * page.
     */
    protected String cacheUrl;
    /**
     * Last URL let through shouldOverrideUrlLoading; refreshPage's second choice.
     */
    protected String initUrl;
    protected String apkUrl;
    /**
     * Set by the web client from .apk links, and used to find the downloaded file to delete when a
     * download fails.
     */
    protected String mFileName;
    /**
     * Font sizes applied to every WebView this class configures.
     */
    private static int minimumFontSize = 8;
    private static int minimumLogicalFontSize = 8;
    private static int defaultFontSize = 16;
    private static int defaultFixedFontSize = 13;

    protected ProgressBar progressBar;
    protected Handler handler;
    /**
     * The same task object is removed and then re-posted, so each new timeout replaces the
     * previous one on the handler.
     */
    protected WebViewParamSettedUtil$StopLoading stopLoadingTask;
    protected String downloadDir;

    private static int resultCode = 0;
    /**
     * Request code passed to every startActivityForResult call here.
     */
    private static int requestCode = 1;

    /**
     * Camera output path. It is set by createImageCaptureIntent and reset to null at the start of
     * each upload request.
     */
    private String capturePath = "";

    protected boolean hasError;

    /**
     * -1 means no tracked download; onReceivedError treats an error as a download failure only
     * when this is positive.
     */
    protected long downloadId = -1;
    protected DownloadManager downloadManager;
    List<String> downloadedIds;
    /**
     * Seconds before the stop-loading task hides the progress bar.
     */
    protected int timeoutSeconds = 30;

    private BroadcastReceiver refreshReceiver;
    /**
     * Action the refresh receiver listens for; broadcasting it reloads the page with the
     * upload-success suffix.
     */
    private static String refreshAction = "action.refresh.H5";

    public WebViewParamSettedUtil(Activity activity, WebView view,
            ProgressBar progressBar, Handler handler, String url) {
        this.mActivity = activity;
        this.webView = view;
        this.progressBar = progressBar;
        this.url = url;
        this.handler = handler;
        // stopLoadingTask and the receiver are created before the clients that use them are
        // installed. The clients are set before loadUrl so they receive the first load's events.
        stopLoadingTask = new WebViewParamSettedUtil$StopLoading(this);

        // 添加刷新的broadcastreceiver
        refreshReceiver = new WebViewParamSettedUtil$1(this);
        // 添加刷新的intent filter
        mActivity.registerReceiver(refreshReceiver, new IntentFilter(
                refreshAction));

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setDownloadListener(new WebViewParamSettedUtil$APKDownLoadListener(this));
        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);

        // Form data and passwords are not saved. JavaScript and geolocation are on, and
        // geolocation requests are answered through the chrome client's dialog.
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_NORMAL);

        settings.setMinimumFontSize(minimumFontSize);
        settings.setMinimumLogicalFontSize(minimumLogicalFontSize);
        settings.setDefaultFontSize(defaultFontSize);
        settings.setDefaultFixedFontSize(defaultFixedFontSize);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // App cache needs API 7 and plugins need API 8, so both go through helpers behind an SDK
        // check.
        if (Methods.isSdkAtLeast(7)) {
            RenRenWebSetting.enableAppCache(settings);
        }

        if (Methods.isSdkAtLeast(8)) {
            RenRenWebPluginSetting.enablePlugins(settings);
        }

        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewParamSettedUtil$RenRenWebViewClient(this));
        webView.setWebChromeClient(new WebViewParamSettedUtil$RenRenWebChromeClient(this));

        progressBar.setVisibility(View.VISIBLE);
        webView.requestFocusFromTouch();

        // This also lets scripts open windows automatically.
        enableJavaScript(this.webView);

        Methods.syncCookies(mActivity);
        // Download manager bound to the app's content resolver; onReceivedError removes failed
        // downloads through it.
        downloadManager = new DownloadManager(mActivity.getContentResolver(),
                "com.meltavex.mini.android");

        ConnectivityManager connManager = (ConnectivityManager) mActivity
                .getSystemService(mActivity.CONNECTIVITY_SERVICE);
        NetworkInfo currentNetworkInfo = connManager.getActiveNetworkInfo();
        // With an available network, a non-empty url is loaded and an empty url loads nothing.
        // Without a network, the error page is shown.
        if (currentNetworkInfo != null && currentNetworkInfo.isAvailable()) {
            if (!TextUtils.isEmpty(url)) {
                new StringBuilder("setView the url is:").append(url);
                webView.loadUrl(url);
            }
        } else {
            loadNetworkErrorPage();
        }
    }

    /**
     * Puts the given intents into a titled chooser as extra choices; callers add the main intent
     * under EXTRA_INTENT afterwards.
     */
    private static Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择应用");
        return chooser;
    }

    private static void enableJavaScript(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private Intent createFileChooserIntent() {
        // Generic picker: any openable file is the main intent, with photo and video capture
        // offered alongside. Building the photo intent here also overwrites capturePath.
        Intent fileSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileSelectionIntent.setType("*/*");

        Intent extraIntent = createChooserIntent(createImageCaptureIntent(),
                createVideoCaptureIntent());
        extraIntent.putExtra(Intent.EXTRA_INTENT, fileSelectionIntent);

        return extraIntent;
    }

    /**
     * 创建一个拍照Intent
     */
    private Intent createImageCaptureIntent() {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        // The photo goes to Camera under the public DCIM directory, which is created if missing.
        File externalDataDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath()
                + File.separator + "Camera");
        cameraDataDir.mkdirs();
        long now = System.currentTimeMillis();
        String timestamp = now != 0 ? DateFormat.format("yyyyMMdd_kkmmss",
                now).toString() : "";
        // The file is named IMG_ plus a date-time stamp plus .jpg, and EXTRA_OUTPUT tells the
        // camera to write there. Two calls in the same second produce the same path.
        capturePath = cameraDataDir.getAbsolutePath() + File.separator
                + "IMG_" + timestamp + ".jpg";
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(capturePath)));
        return takePictureIntent;
    }

    private static Intent createVideoCaptureIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        return takeVideoIntent;
    }

    private static Intent createSoundRecordIntent() {
        Intent soundRecordIntent = new Intent(
                MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        return soundRecordIntent;
    }

    /**
     * 初始化 broadcast receiver
     */
    private void registerRefreshReceiver() {
        // Repeats the constructor's registration and replaces refreshReceiver with the new
        // receiver.
        refreshReceiver = new WebViewParamSettedUtil$1(this);
        // 添加刷新的intent filter
        mActivity.registerReceiver(refreshReceiver, new IntentFilter(
                refreshAction));
    }

    String getUploadSuffix() {
        // Chooses the same URL refreshPage reloads: cacheUrl unless it is null or the error page,
        // otherwise initUrl, otherwise url, so url must be non-null when the other two are null.
        // For example, page?a=1 gives &upload_success=1 and page gives ?upload_success=1.
        String tmpurl = ((cacheUrl != null) && !(cacheUrl
                .equals("file:///android_asset/web/network.html"))) ? cacheUrl
                : initUrl != null ? initUrl : url;
        return (tmpurl.contains("?")) ? "&upload_success=1"
                : "?upload_success=1";
    }

    private void unregisterRefreshReceiver() {
        if (mActivity != null && refreshReceiver != null) {
            mActivity.unregisterReceiver(refreshReceiver);
        }
    }

    private void onLowMemory() {
        // Clears the WebView cache, including files on disk.
        webView.clearCache(true);
    }

    private void onPause() {
        if (webView == null) {
            return;
        }
        // WebView.onPause is looked up and called by reflection. Every lookup or invocation
        // failure is ignored, so the call does nothing where the method is missing.
        try {
            Method m = Class.forName("android.webkit.WebView").getMethod(
                    "onPause");
            m.invoke(webView, (Object[]) null);
        } catch (ClassNotFoundException | NoSuchMethodException
                | InvocationTargetException | IllegalAccessException e) {
        }
    }

    private void onResume() {
        if (webView == null) {
            return;
        }
        // Same reflective pattern as onPause, for WebView.onResume.
        try {
            Method m = Class.forName("android.webkit.WebView").getMethod(
                    "onResume");
            m.invoke(webView, (Object[]) null);
        } catch (ClassNotFoundException | NoSuchMethodException
                | InvocationTargetException | IllegalAccessException e) {
        }
    }

    private static Intent createTypedFileIntent(String mimeType) {
        // Picker limited to openable files of one MIME type.
        Intent soundRecordIntent = new Intent(Intent.ACTION_GET_CONTENT);
        soundRecordIntent.addCategory(Intent.CATEGORY_OPENABLE);
        soundRecordIntent.setType(mimeType);
        return soundRecordIntent;
    }

    private void configureWebView() {
        // Applies the same settings, clients and listener as the constructor, plus script-opened
        // windows. It neither registers the receiver nor loads a URL.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setDownloadListener(new WebViewParamSettedUtil$APKDownLoadListener(this));
        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);

        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_NORMAL);

        settings.setMinimumFontSize(minimumFontSize);
        settings.setMinimumLogicalFontSize(minimumLogicalFontSize);
        settings.setDefaultFontSize(defaultFontSize);
        settings.setDefaultFixedFontSize(defaultFixedFontSize);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 调用api level为7以上的api，需要判断该api是否存在
        if (Methods.isSdkAtLeast(7)) {
            RenRenWebSetting.enableAppCache(settings);
        }

        if (Methods.isSdkAtLeast(8)) {
            RenRenWebPluginSetting.enablePlugins(settings);
        }

        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewParamSettedUtil$RenRenWebViewClient(this));
        webView.setWebChromeClient(new WebViewParamSettedUtil$RenRenWebChromeClient(this));

        progressBar.setVisibility(View.VISIBLE);
        webView.requestFocusFromTouch();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * 加载网络错误页面
     */
    protected final void loadNetworkErrorPage() {
        apkUrl = "file:///android_asset/web/network.html";
        boolean clearHistory = false;
        // Steps back one entry if it can, then loads the bundled error page. History is cleared
        // only when there was nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            clearHistory = true;
        }
        webView.loadUrl("file:///android_asset/web/network.html");
        if(clearHistory){
            webView.clearHistory();
        }
    }

    /**
     * Stops loading, blanks the page, detaches both clients, removes the view from its parent,
     * frees its memory and destroys it. Any exception is printed, and the receiver is still
     * unregistered afterward; the WebView must not be used after this.
     */
    public final void onDestroy() {
        new StringBuilder("onDestroy(), url:").append(this.url);
        if (webView != null) {
            try {
                // 停止加载
                webView.stopLoading();

                // 刷新
                webView.loadData("", "text/html", "utf-8");
                webView.reload();

                // Clients are detached before destroy so later events no longer reach this
                // helper's client objects.
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);

                // 释放资源:
                ViewGroup parent = ((ViewGroup) webView.getParent());
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.freeMemory();

                // 清除历史记录
                webView.clearHistory();

                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mActivity != null && refreshReceiver != null) {
            mActivity.unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * 刷新重载页面
     * 
     * @param suffix
     */
    public final void refreshPage(String suffix) {
        if (webView == null) {
            return;
        }
        // 加载中，是否中断
        if (progress > 99 || progress == 0) {
            // 重载页面
            if (cacheUrl != null
                    && !cacheUrl.equals("file:///android_asset/web/network.html")) {
                // When idle (progress 0 or above 99), it reloads cacheUrl, else initUrl, else url,
                // with the suffix appended. For example, page?a=1 becomes
                // page?a=1&upload_success=1.
                webView.loadUrl(cacheUrl + suffix);
                new StringBuilder("refresh ::   load cacheUrl --- ").append(cacheUrl);
            } else if (initUrl != null) {
                webView.loadUrl(initUrl + suffix);
                new StringBuilder("refresh ::   load initUrl --- ").append(initUrl);
            } else {
                webView.loadUrl(url + suffix);
                new StringBuilder("refresh ::   load url --- ").append(url);
            }
        } else {
            // During a load, for example at progress 40, the load is stopped and progress reset to
            // 0, so the next refresh call reloads the page.
            webView.stopLoading();
            progress = 0;
        }

    }

    // 上传文件
    ValueCallback<Uri> uploadCallback = null;
    /**
     * Last progress reported by the chrome client, 0 to 100; refreshPage resets it to 0 when it
     * stops a load.
     */
    int progress;

    /**
     * Only one request is handled at a time: while uploadCallback is set, later requests return
     * immediately.
     */
    @ProguardKeep
    void openFileChooserLocal(ValueCallback<Uri> uploadFile,
            String acceptType, String capture) {
        if (uploadCallback != null) {
            return;
        }
        uploadCallback = uploadFile;
        String mime = "*/*";
        String mimeSource = acceptType;
        String[] acceptStrs = mimeSource.split(";");
        mime = acceptStrs[0];

        // The source defaults to filesystem, and a non-empty capture argument overrides it.
        if (capture.length() > 0) {
            mimeSource = capture;
        } else {
            mimeSource = "filesystem";
        }
        if (capture.equals("filesystem")) {
            for (String acceptStr : acceptStrs) {
                String[] mimeTypes = acceptStr.split("=");
                if (mimeTypes.length == 2) {
                    if ("capture".equals(mimeTypes[0])) {
                        mimeSource = mimeTypes[1];
                    }
                }
            }
        }
        // Only the image and generic branches build a photo intent, so capturePath stays null for
        // video and audio requests.
        capturePath = null;
        // The source chooses between a direct capture (camera, camcorder or microphone) and a
        // chooser that offers that capture plus a typed file picker. Any other MIME type gets the
        // generic picker.
        if (mime.equals("image/*")) {
            if (mimeSource.equals("camera")) {
                mActivity.startActivityForResult(createImageCaptureIntent(),
                        requestCode);
            } else {
                Intent chooserIntent = createChooserIntent(createImageCaptureIntent());
                chooserIntent.putExtra(Intent.EXTRA_INTENT,
                        createTypedFileIntent("image/*"));
                mActivity.startActivityForResult(chooserIntent, requestCode);
            }

        } else if (mime.equals("video/*")) {
            if (mimeSource.equals("camcorder")) {
                mActivity.startActivityForResult(createVideoCaptureIntent(),
                        requestCode);
            } else {
                Intent chooserIntent = createChooserIntent(createVideoCaptureIntent());
                chooserIntent.putExtra(Intent.EXTRA_INTENT,
                        createTypedFileIntent("video/*"));
                mActivity.startActivityForResult(chooserIntent, requestCode);
            }
        } else if (mime.equals("audio/*")) {
            if (mimeSource.equals("microphone")) {
                mActivity.startActivityForResult(createSoundRecordIntent(),
                        requestCode);
            } else {
                Intent chooserIntent = createChooserIntent(createSoundRecordIntent());
                chooserIntent.putExtra(Intent.EXTRA_INTENT,
                        createTypedFileIntent("audio/*"));
                mActivity.startActivityForResult(chooserIntent, requestCode);
            }
        } else {
            mActivity.startActivityForResult(createFileChooserIntent(),
                    requestCode);
        }
    }
}
