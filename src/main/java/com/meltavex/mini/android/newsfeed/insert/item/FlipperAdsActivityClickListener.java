/*
 * Handles taps on an activity entry, choosing by tapped view and by item type. For type 32100000
 * it reports through reportFeedAction and opens the activity's own URL field directly. Other types
 * open, in a web view, the URL that buildSpreadUrl returns for that field.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.ActivityData;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

class FlipperAdsActivityClickListener implements OnClickListener {
    private FlipperAds ads;
    private ActivityData activity;
    private int position;

    FlipperAdsActivityClickListener(FlipperAds flipperAds, ActivityData activityData, int position) {
        this.ads = flipperAds;
        this.activity = activityData;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String spreadType = this.ads.mItem.getSpreadType();
        String buildSpreadUrl;
        // The first image view uses the imageUrl field with action code 2; any other view uses the
        // endTime field with action code 1.
        if (view.getId() == R.id.feed_item_flipper_image_view_one) {
            if (this.ads.mItem.getType() == 32100000) {
                NewsfeedInsertUtil.reportFeedAction(this.ads.mItem.getSpreadId(), this.ads.mItem.getAdId(), this.activity.id, 2, 1, 3);
                // The report is sent even when the field is empty; only the page opening is
                // skipped.
                if (!TextUtils.isEmpty(this.activity.imageUrl)) {
                    BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", this.activity.imageUrl);
                    return;
                }
                return;
            }
            // Built with the activity id and the 1-based position, then opened as the page itself.
            buildSpreadUrl = ServiceProvider.buildSpreadUrl(this.ads.mItem.getSpreadId(), spreadType, this.activity.id, this.position, 0, 2, this.activity.imageUrl);
            BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", buildSpreadUrl);
        } else if (this.ads.mItem.getType() == 32100000) {
            NewsfeedInsertUtil.reportFeedAction(this.ads.mItem.getSpreadId(), this.ads.mItem.getAdId(), this.activity.id, 1, 1, 3);
            if (!TextUtils.isEmpty(this.activity.endTime)) {
                BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", this.activity.endTime);
            }
        } else {
            buildSpreadUrl = ServiceProvider.buildSpreadUrl(this.ads.mItem.getSpreadId(), spreadType, this.activity.id, this.position, 0, 1, this.activity.endTime);
            BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", buildSpreadUrl);
        }
    }
}
