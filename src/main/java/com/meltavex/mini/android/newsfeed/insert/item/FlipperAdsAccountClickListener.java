/*
 * Handles taps on a subscription-account entry. It records the tap in the spread statistics and,
 * for accounts whose level is 1, opens that account's public-service settings screen.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.PublicServiceSettingFragment;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.AccountData;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;

class FlipperAdsAccountClickListener implements OnClickListener {
    private FlipperAds ads;
    private AccountData account;
    private int position;

    FlipperAdsAccountClickListener(FlipperAds flipperAds, AccountData accountData, int position) {
        this.ads = flipperAds;
        this.account = accountData;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The tapped view picks the action code sent to buildSpreadUrl: ad_icon_image gives 1,
        // view 2131298949 gives 3, and any other view gives 2.
        int i;
        int id = view.getId();
        if (id == R.id.ad_icon_image) {
            i = 1;
        } else if (id == 2131298949) {
            i = 3;
        } else {
            i = 2;
        }
        // Statistics are sent only when the card has a spread id; position is the 1-based value
        // given by FlipperAds.
        if (!TextUtils.isEmpty(this.ads.mItem.getSpreadId())) {
            NewsfeedInsertUtil.sendStatisticsUrl(ServiceProvider.buildSpreadUrl(this.ads.mItem.getSpreadId(), this.ads.mItem.getSpreadType(), String.valueOf(this.account.userId), this.position, 0, i, ""));
        }
        // Accounts at any other level have the tap recorded and nothing opened.
        if (this.account.level == 1) {
            PublicServiceSettingFragment.startFragment(VarComponent.getTopActivity(), String.valueOf(this.account.userId), false);
        }
    }
}
