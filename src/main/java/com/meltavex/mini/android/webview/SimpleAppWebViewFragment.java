/*
 * Shows an app's web page and turns apk links or downloads found there into an app download, then
 * leaves the screen. openAppWebView packs the title, URL and ad values into a bundle that
 * readArguments unpacks. configureWebSettings installs the client and download listener, which
 * fill apkUrl and mFileName and call showDownloadDialog. On Wi-Fi the download starts at once;
 * otherwise a dialog lets the user download now or store the request to wait for Wi-Fi. Every path
 * out of the dialog ends in finishActivityDelayed.
 */
package com.meltavex.mini.android.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.monitor.report.AppStatusReport;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class SimpleAppWebViewFragment extends BaseWebViewFragment {
    private static final String TAG = "SimpleAppWebView";
    String adAppId;
    String adId;
    String appName;
    int cardPos;
    String apkUrl;
    String mFileName;
    /**
     * Target folder for downloaded apks; the web view client checks it is usable and builds the
     * partial file path from it and mFileName.
     */
    String downloadDir = Methods.getLogDirPath("downloads");
    String reportUrl;

    public static void openAppWebView(Context context, String title, String url, String adId, int cardPos, String adAppId, String appName, String reportUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("titleMiddle", title);
        bundle.putString("url", url);
        bundle.putString("adId", adId);
        bundle.putString("adAppId", adAppId);
        bundle.putInt("card_pos", cardPos);
        bundle.putString("app_name", appName);
        bundle.putString("reportUrl", reportUrl);
        // Nothing is opened when the context is not a BaseActivity.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startFragment(SimpleAppWebViewFragment.class, bundle, null);
        }
    }

    final void showDownloadDialog() {
        if (Methods.isWifiConnected(RenrenApplication.getContext())) {
            startDownload();
        } else {
            // The dialog is attached to the top activity and cannot be dismissed by a touch
            // outside it.
            new RenrenConceptDialog$Builder(VarComponent.getTopActivity())
                    .setMessage(RenrenApplication.getContext().getResources().getString(R.string.SimpleAppWebViewFragment_java_2))
                    .setPositiveButton(RenrenApplication.getContext().getResources().getString(R.string.SimpleAppWebViewFragment_java_1), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startDownload();
                        }
                    })
                    .setNegativeButton(RenrenApplication.getContext().getResources().getString(R.string.SimpleAppWebViewFragment_java_3), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Stores the pending download for the current user; the last argument
                            // is true when a report URL was given.
                            AppStatusReport.getInstance(RenrenApplication.getContext()).storeAppWaitWifi(String.valueOf(Variables.user_id), adId, adAppId, appName, apkUrl, reportUrl, cardPos, !TextUtils.isEmpty(reportUrl));
                            finishActivityDelayed();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finishActivityDelayed();
                }
            })
                    .setCanceledOnTouchOutside(false).create().show();
        }
    }

    final void startDownload() {
        boolean z;
        // z is true only when reportUrl is non-empty, matching the flag stored in the
        // wait-for-Wi-Fi record.
        if (TextUtils.isEmpty(reportUrl)) {
            z = false;
        } else {
            z = true;
        }
        NewsfeedInsertUtil.startDownloadNoJudge(appName, apkUrl, adId, cardPos, adAppId, reportUrl, z);
        finishActivityDelayed();
    }

    final void finishActivityDelayed() {
        if (mActivity instanceof BaseActivity) {
            try {
                // Blocks the calling thread for 300 ms before going back.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ((BaseActivity) mActivity).goBack();
        }
    }

    @Override
    public final void readArguments() {
        mTitle = args.getString("titleMiddle");
        url = args.getString("url");
        // An empty URL shows a toast and leaves, but the remaining arguments are still read below.
        if (TextUtils.isEmpty(url)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.UrlConfig_java_1), true);
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).goBack();
            }
        }
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }
        cardPos = args.getInt("card_pos");
        adAppId = args.getString("adAppId");
        adId = args.getString("adId");
        appName = args.getString("app_name");
        reportUrl = args.getString("reportUrl");
    }

    @Override
    public final void configureWebSettings() {
        super.configureWebSettings();
        // These are set after the base settings, so any client or listener the base settings
        // install is replaced by these.
        webView.setWebViewClient(new SimpleAppWebViewFragment$SimpleAppWebViewClient(this));
        webView.setDownloadListener(new SimpleAppWebViewFragment$SimpleAppDownLoadListener(this, (byte) 0));
    }
}
