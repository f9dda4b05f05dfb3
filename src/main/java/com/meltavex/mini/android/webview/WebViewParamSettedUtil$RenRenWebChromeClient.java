/*
 * Chrome client that passes the WebView's browser-side events to the shared helper by reading and
 * writing its fields directly. File-chooser requests from every overload go to
 * openFileChooserLocal. Geolocation prompts become an allow or deny dialog. Load progress drives
 * the helper's progress bar and progress field, and cancels the pending stop-loading timeout once
 * a page is mostly loaded.
 */
package com.meltavex.mini.android.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltavex.mini.android.base.annotations.ProguardKeep;

public class WebViewParamSettedUtil$RenRenWebChromeClient extends WebChromeClient {
    private WebViewParamSettedUtil webUtil;

    public WebViewParamSettedUtil$RenRenWebChromeClient(WebViewParamSettedUtil webUtil) {
        this.webUtil = webUtil;
    }

    /**
     * This overload passes an empty accept type and capture. The empty MIME segment matches no
     * branch in openFileChooserLocal, so the generic file picker opens.
     */
    @ProguardKeep
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        this.webUtil.openFileChooserLocal(uploadFile, "", "");
    }

    /**
     * This overload forwards only while no upload callback is pending. openFileChooserLocal makes
     * the same check, so a second request made while one is open is dropped.
     */
    @ProguardKeep
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (this.webUtil.uploadCallback == null) {
            this.webUtil.openFileChooserLocal(uploadFile, acceptType, "");
        }
    }

    @ProguardKeep
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        this.webUtil.openFileChooserLocal(uploadFile, acceptType, capture);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        new AlertDialog.Builder(this.webUtil.mActivity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 80 or above, the pending stop-loading task is removed so the timeout cannot hide the
        // bar, and the bar is hidden only at 100. Below 80 the bar is shown. For example, 45 shows
        // it, 85 leaves it as it is, and 100 hides it.
        if (newProgress >= 80) {
            this.webUtil.handler.removeCallbacks(this.webUtil.stopLoadingTask);
            if (this.webUtil.progressBar != null && newProgress >= 100) {
                this.webUtil.progressBar.setVisibility(View.GONE);
            }
        } else if (this.webUtil.progressBar != null) {
            this.webUtil.progressBar.setVisibility(View.VISIBLE);
        }
        // refreshPage reads the stored value to decide whether to reload the page or stop the
        // current load.
        this.webUtil.progress = newProgress;
        if (this.webUtil.progressBar != null) {
            this.webUtil.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        TextUtils.isEmpty(title);
    }
}
