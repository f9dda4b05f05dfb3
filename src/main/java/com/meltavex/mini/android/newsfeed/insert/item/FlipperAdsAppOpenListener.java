/*
 * Handles a tap on an app entry's secondary view. When installed is set, it opens the app by its
 * launch URL and reports action code 4. Otherwise, with a network connection, it reports the tap
 * and starts a confirmed download keyed on the app's fileSize field. Without a connection it shows
 * the card's network-error dialog.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.AppData;
import com.meltavex.mini.android.newsfeed.monitor.MonitorManager;
import com.meltavex.mini.android.newsfeed.monitor.utils.DeviceInfoUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

class FlipperAdsAppOpenListener implements OnClickListener {
    private FlipperAds ads;
    private boolean installed;
    private AppData app;
    private MonitorManager monitor;
    private NewsfeedItem item;
    private int position;

    FlipperAdsAppOpenListener(FlipperAds flipperAds, boolean installed, AppData appData, MonitorManager monitorManager, NewsfeedItem newsfeedItem, int position) {
        this.ads = flipperAds;
        this.installed = installed;
        this.app = appData;
        this.monitor = monitorManager;
        this.item = newsfeedItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The installed path skips the network check and always reports through reportFeedAction,
        // whatever the card type.
        if (this.installed) {
            StringBuilder stringBuilder = new StringBuilder("---app installed open: ---");
            stringBuilder.append(this.app.launchUrl);
            Methods.logInfo("FlipperAds", stringBuilder.toString());
            NewsfeedInsertUtil.reportFeedAction(this.ads.mItem.getSpreadId(), this.ads.mItem.getAdId(), this.app.appName, 4, 1, 3);
            DeviceInfoUtils.openApp2(this.app.launchUrl.trim());
            return;
        }
        RenrenApplication.getContext();
        if (Methods.isNetworkAvailable()) {
            if (this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000) {
                NewsfeedInsertUtil.reportFeedAction(this.ads.mItem.getSpreadId(), this.ads.mItem.getAdId(), this.app.appName, 4, 1, 3);
            } else {
                // Non-ad types record the tap through MonitorManager with action code 4 and flush
                // at once.
                this.monitor.reportFreshClick(3001, 4004, 4);
                this.monitor.flushReports();
            }
            String str = this.app.fileSize;
            // An empty fileSize means the tap is reported but no download starts.
            if (!TextUtils.isEmpty(str)) {
                // The last flag is true only for 34000000 and 34200000. Unlike
                // FlipperAdsAppDownloadListener, the 1-based position is passed for every type.
                NewsfeedInsertUtil.downloadWithConfirm(this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? this.app.downloadUrl : this.app.downloadUrl, str, this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? this.item.getAdId() : this.item.getAdId(), this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? this.position : this.position, this.app.appName, this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000 ? this.ads.mItem.getSpreadId() : this.ads.mItem.getSpreadId(), this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000);
                // Spread statistics are sent only for non-ad types with a spread id, using action
                // code 4 and the fileSize value.
                if (!(TextUtils.isEmpty(this.ads.mItem.getSpreadId()) || this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000)) {
                    String spreadId = this.ads.mItem.getSpreadId();
                    String spreadType = this.ads.mItem.getSpreadType();
                    NewsfeedInsertUtil.sendStatisticsUrl(ServiceProvider.buildSpreadUrl(spreadId, spreadType, this.app.appName, this.position, 0, 4, str));
                }
            }
        } else {
            this.ads.showConfirmDialog();
        }
    }
}
