/*
 * Fragment that shows an advertisement page whose URL comes from the advertisement_url argument,
 * setting the ticket cookie first. When a network is available, createContentView installs the
 * APK-aware web view client, hides the page and tabs behind a loading layout and starts
 * BuildCookiceTask. That task starts StartLoadAdvertisementTask, whose completion calls
 * showAdvertisement to load and reveal the page. An empty ticket routes instead to
 * onSessionExpired. The web view client and installApkIfPresent share the package fields apkUrl,
 * apkFileName and downloadDir.
 */
package com.meltavex.mini.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.RenrenBaseTabsLayout;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.io.File;
import java.util.regex.Pattern;

public class AdvertisementWebViewFragmentWithoutCookie extends BaseWebViewFragment {
    /**
     * The lookahead leaves #optype=2 out of the match, and [^/]* may be empty, so find() succeeds
     * for any URL containing that marker.
     */
    static final Pattern	optypePattern	= Pattern.compile("[^/]*(?=#optype\\=2)");
    String		  pageTitle;
    /**
     * Starts at -1; the client's error cleanup runs only when it is positive.
     */
    long			downloadTime	= -1;
    private AdvertisementWebViewFragmentWithoutCookie$BuildCookiceTask cookieTask;

    /**
     * Copies advertisementUrl, which onCreate reads from the arguments, into the base class's url
     * field.
     */
    @Override
    protected final void readArguments() {
        url = advertisementUrl;
    }

    RelativeLayout	 loadingLayout;
    RenrenBaseTabsLayout tabsLayout;

    // 登录信息失效：关闭其他页面并回到桌面
    static void onSessionExpired(AdvertisementWebViewFragmentWithoutCookie fragment) {
        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131361802), false, true);
        // Pops as many entries as Variables.activityStack held at the start, finishing each whose
        // class differs from this fragment's activity; entries of the same class are popped but
        // keep running.
        int stcakSize = Variables.activityStack.size();
        for (int i = 0; i < stcakSize; i++) {
            Activity removeActivity = (Activity) Variables.activityStack.pop();
            if (removeActivity.getClass() != fragment.mActivity.getClass()) {
                removeActivity.finish();
            }
        }
        fragment.runOnUiThread(new AdvertisementWebViewFragmentWithoutCookie$1(fragment));
    }

    /**
     * Reached only through StartLoadAdvertisementTask, which starts from createContentView's
     * network branch, so loadingLayout and tabsLayout are set by then. The WebView calls swallow
     * any exception, so the layouts still switch.
     */
    static void showAdvertisement(AdvertisementWebViewFragmentWithoutCookie fragment) {
        if (fragment.webView != null) {
            try {
                fragment.webView.stopLoading();
            } catch (Exception e) {

            }
            fragment.loadingLayout.setVisibility(View.GONE);
            try {
                fragment.webView.loadUrl(fragment.advertisementUrl);
            } catch (Exception e) {

            }
            fragment.tabsLayout.setVisibility(View.VISIBLE);
            fragment.webView.setVisibility(View.VISIBLE);
            try {
                fragment.webView.requestFocusFromTouch();
            } catch (Exception e) {

            }

        }
    }

    String	advertisementUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.args;
        if (bundle != null) {
            advertisementUrl = bundle.getString("advertisement_url");
        }
    }

    /**
     * 保存要下载的apk的地址
     */
    String			  apkUrl;
    /**
     * apk文件名
     */
    String			  apkFileName;
    /**
     * 存放下载目录
     */
    String			  downloadDir;

    final boolean installApkIfPresent() {
        String apkFilePath = downloadDir + "/" + apkFileName;
        File target = new File(apkFilePath);
        if (!target.exists()) {
            return false;
        }
        // 与正在下载的第一个apk同名时不再安装
         if (AppWebViewFragment.downloadingUrls != null && AppWebViewFragment.downloadingUrls.size() > 0) {
             // 获取当前正在下载的apk的地址
            String curApkUrl = AppWebViewFragment.downloadingUrls.get(0);
            // Same name derivation as in the client: a first URL ending in /dl/app.apk?v=2 yields
            // app.apk, which matches an apkFileName of app.apk.
            if (curApkUrl != null && curApkUrl.indexOf(".apk") >= 0) {
                String[] strs = curApkUrl.split("/");
                 // 取最后一个即为文件名
                String curApkFileName = strs[strs.length - 1];
                int index = curApkFileName.indexOf(".apk");
                curApkFileName = curApkFileName.substring(0, index + 4);
                if (apkFileName.compareTo(curApkFileName) == 0) {
                    return true;
                }
            }
         }
        if (!Methods.isApkValid(mActivity, apkFilePath)) {
            target.delete();
            return false;
        } else {
            Intent it = new Intent();
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setAction(android.content.Intent.ACTION_VIEW);
            it.setDataAndType(Uri.parse("file://" + apkFilePath),
                    "application/vnd.android.package-archive");
            startActivity(it);
            // Clearing the name makes a later onReceivedError skip its delete, since that needs a
            // non-null apkFileName.
            apkFileName = null;
            return true;
        }
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View mCurrentView = super.createContentView(inflater, viewGroup, savedInstanceState);
        if (webView != null) {
            webView.setWebViewClient(new AdvertisementWebViewFragmentWithoutCookie$AppWebViewClient(this));
            pageTitle = webView.getTitle();
        }
        ConnectivityManager cMgr = (ConnectivityManager) mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cMgr.getActiveNetworkInfo();
        // Without an active network nothing is hidden and no cookie task starts, so the page stays
        // as the base class left it and loadingLayout is not looked up.
        if (info != null && info.isAvailable()) {
            loadingLayout = (RelativeLayout) contentView.findViewById(R.id.loading_layout);
            contentView.findViewById(R.id.login_layout);
            loadingLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            tabsLayout = (RenrenBaseTabsLayout) contentView.findViewById(R.id.advertisement_tabs_layout);
            tabsLayout.setVisibility(View.GONE);
            // A new cookie task starts only when none exists or the last one finished, so a
            // rebuilt view does not run two at once.
            if (cookieTask == null || cookieTask.getStatus() == AsyncTask.Status.FINISHED) {
                cookieTask = new AdvertisementWebViewFragmentWithoutCookie$BuildCookiceTask(this);
                cookieTask.execute();
            }
        }
        return mCurrentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
