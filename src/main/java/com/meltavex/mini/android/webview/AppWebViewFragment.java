package com.meltavex.mini.android.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.meltavex.mini.android.setting.APKDownloadManager;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 应用推荐页面：页面中的apk链接加入下载队列，正在下载的地址记在downloadingUrls中
 */
public class AppWebViewFragment extends BaseWebViewFragment {
    /** 正在下载的apk地址 */
    public static ArrayList<String> downloadingUrls = new ArrayList<String>();

    public static void openUrl(Context context, String title, String url) {
        if (WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("titleMiddle", title);
        bundle.putString("url", url);
        BaseActivity.startFragmentInContext(context, AppWebViewFragment.class, bundle);
    }

    @Override
    public void configureWebSettings() {
        super.configureWebSettings();
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                if (downloadingUrls.contains(url)) {
                    return;
                }
                int state = APKDownloadManager.getInstance().download(mActivity, url);
                if (state == 1) {
                    downloadingUrls.add(url);
                    Toast toast = Toast.makeText(mActivity, "已加入下载队列", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (state == 3) {
                    Toast toast = Toast.makeText(mActivity, "已加入系统浏览器下载", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }
}
