/*
 * Handles a tap on an app entry's primary view. It records the tap, then opens, downloads or shows
 * a web page for the app. The choice depends on card type, the installed flag and whether appId
 * ends in ".apk". Without a network connection it only shows the card's network-error dialog.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.AppData;
import com.meltavex.mini.android.newsfeed.monitor.MonitorManager;
import com.meltavex.mini.android.newsfeed.monitor.utils.DeviceInfoUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.SimpleAppWebViewFragment;

class FlipperAdsAppDownloadListener implements OnClickListener {
    private FlipperAds ads;
    private AppData app;
    private MonitorManager monitor;
    private boolean installed;
    private NewsfeedItem item;
    private int position;

    FlipperAdsAppDownloadListener(FlipperAds flipperAds, AppData appData, MonitorManager monitorManager, boolean installed, NewsfeedItem newsfeedItem, int position) {
        this.ads = flipperAds;
        this.app = appData;
        this.monitor = monitorManager;
        this.installed = installed;
        this.item = newsfeedItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // ad_icon_image gives action code 1, view 2131298949 gives 3, and any other view gives 2.
        int i;
        int id = view.getId();
        if (id == R.id.ad_icon_image) {
            i = 1;
        } else if (id == 2131298949) {
            i = 3;
        } else {
            i = 2;
        }
        RenrenApplication.getContext();
        // Everything below, including the click report, runs only when a network is available.
        if (Methods.isNetworkAvailable()) {
            if (this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000) {
                NewsfeedInsertUtil.reportFeedAction(this.ads.mItem.getSpreadId(), this.ads.mItem.getAdId(), this.app.appName, i, 1, 3);
            } else {
                // Non-ad types report through MonitorManager and flush at once, so the click is
                // sent before any download or page opening starts.
                this.monitor.reportFreshClick(3001, 4004, i);
                this.monitor.flushReports();
            }
            String str = this.app.appId;
            // An empty appId means the click is recorded and nothing else happens.
            if (!TextUtils.isEmpty(str)) {
                if (this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000) {
                    // Applies only to types 34000000 and 34200000; the launch URL is trimmed
                    // before opening.
                    if (this.installed) {
                        DeviceInfoUtils.openApp2(this.app.launchUrl.trim());
                    } else if (str.endsWith(".apk")) {
                        // For these ad types the position passed is -1 and the last flag is true.
                        NewsfeedInsertUtil.downloadWithConfirm(this.app.downloadUrl, str, this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? this.item.getAdId() : this.item.getAdId(), this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? -1 : this.position, this.app.appName, this.ads.mItem.getSpreadId(), this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000);
                    } else {
                        // A non-".apk" appId is passed as the page to open, again with position
                        // -1.
                        SimpleAppWebViewFragment.openAppWebView(VarComponent.getTopActivity(), "", str, this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? this.item.getAdId() : this.item.getAdId(), this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? -1 : this.position, this.app.appName, this.app.downloadUrl, this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? this.ads.mItem.getSpreadId() : this.ads.mItem.getSpreadId());
                    }
                } else {
                    // Other card types build a spread URL with the app name, 1-based position,
                    // action code and appId; both branches below use it.
                    String spreadUrl = ServiceProvider.buildSpreadUrl(this.ads.mItem.getSpreadId(), this.ads.mItem.getSpreadType(), this.app.appName, this.position, 0, i, str);
                    if (str.endsWith(".apk")) {
                        // Starts the download directly with the 1-based position, then sends the
                        // spread URL as statistics.
                        NewsfeedInsertUtil.downloadAd(this.app.downloadUrl, str, this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? this.item.getAdId() : this.item.getAdId(), this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? this.position : this.position, this.app.appName);
                        NewsfeedInsertUtil.sendStatisticsUrl(spreadUrl);
                    } else {
                        // A non-".apk" appId opens the spread URL itself as the page, with an
                        // empty spread id argument.
                        SimpleAppWebViewFragment.openAppWebView(VarComponent.getTopActivity(), "", spreadUrl, this.item.getAdId(), this.position, this.app.appName, this.app.downloadUrl, "");
                    }
                }
            }
        } else {
            this.ads.showConfirmDialog();
        }
    }
}
