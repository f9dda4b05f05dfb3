/*
 * Download listener set on the WebView. When a download starts, it only checks external storage
 * and shows a long toast if the storage is not mounted. It ignores the URL, MIME type and length
 * arguments and starts no download itself.
 */
package com.meltavex.mini.android.webview;

import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

class WebViewParamSettedUtil$APKDownLoadListener implements DownloadListener {
    private WebViewParamSettedUtil webUtil;

    WebViewParamSettedUtil$APKDownLoadListener(WebViewParamSettedUtil webUtil) {
        this.webUtil = webUtil;
    }

    @Override
    public void onDownloadStart(String apkUrl, String apkUrl2,
            String contentDisposition, String mimetype, long contentLength) {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast toast = Toast.makeText(this.webUtil.mActivity, "需要SD卡", Toast.LENGTH_LONG);
            toast.setGravity(17, 0, 0);
            toast.show();
        }
    }
}
