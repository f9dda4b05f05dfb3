/*
 * Handles the subscribe tap on an account entry. It records the tap with action code 4, then sends
 * the subscribe request, whose reply is handled by FlipperAdsSubscribeResponse.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.AccountData;
import com.meltavex.mini.android.service.ServiceProvider;

class FlipperAdsSubscribeClickListener implements OnClickListener {
    /**
     * Package-private and final so FlipperAdsSubscribeResponse and its runnables can reach the
     * card and account through this listener.
     */
    final FlipperAds ads;
    final AccountData account;
    private int position;

    FlipperAdsSubscribeClickListener(FlipperAds flipperAds, AccountData accountData, int position) {
        this.ads = flipperAds;
        this.account = accountData;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Statistics are sent before the request, so the tap is recorded even if subscribing
        // fails.
        if (!TextUtils.isEmpty(this.ads.mItem.getSpreadId())) {
            NewsfeedInsertUtil.sendStatisticsUrl(ServiceProvider.buildSpreadUrl(this.ads.mItem.getSpreadId(), this.ads.mItem.getSpreadType(), String.valueOf(this.account.userId), this.position, 0, 4, ""));
        }
        FlipperAdsSubscribeResponse flipperAdsSubscribeResponse = new FlipperAdsSubscribeResponse(this);
        // false and 10103 are passed unchanged to makeAccountFans.
        ServiceProvider.makeAccountFans(this.account.userId, flipperAdsSubscribeResponse, false, 10103);
    }
}
