/*
 * Handles taps on the card's header area. Type 3904 ignores the tap. Types 34000000, 34200000 and
 * 32100000 only report it through reportFeedAction with item id "0". Other types record it through
 * a spread URL and open the item's more-URL when there is one.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.webview.SimpleAppWebViewFragment;

final class FlipperAdsIconClickListener implements OnClickListener {
    private FlipperAds ads;

    FlipperAdsIconClickListener(FlipperAds ads) {
        this.ads = ads;
    }

    @Override
    public void onClick(View view) {
        if (this.ads.mItem.getType() != 3904) {
            if (this.ads.mItem.getType() == 34000000 || this.ads.mItem.getType() == 34200000) {
                NewsfeedInsertUtil.reportFeedAction(this.ads.mItem.getSpreadId(), this.ads.mItem.getAdId(), "0", 0, 0, 3);
            } else if (this.ads.mItem.getType() == 32100000) {
                NewsfeedInsertUtil.reportFeedAction(this.ads.mItem.getSpreadId(), this.ads.mItem.getAdId(), "0", 0, 0, 3);
            } else {
                String moreUrl = this.ads.mItem.getMoreUrl();
                String spreadType = this.ads.mItem.getSpreadType();
                // Without a more-URL the spread URL is sent only as statistics and no page opens.
                if (TextUtils.isEmpty(moreUrl)) {
                    NewsfeedInsertUtil.sendStatisticsUrl(ServiceProvider.buildSpreadUrl(this.ads.mItem.getSpreadId(), spreadType, "0", 0, 1, 0, ""));
                    return;
                }
                // The spread URL wraps the more-URL, and the web view opens that built URL.
                String buildSpreadUrl = ServiceProvider.buildSpreadUrl(this.ads.mItem.getSpreadId(), spreadType, "0", 0, 1, 0, moreUrl);
                SimpleAppWebViewFragment.openUrl(VarComponent.getTopActivity(), "", buildSpreadUrl);
            }
        }
    }
}
