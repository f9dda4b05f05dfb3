/*
 * Handles taps on a recommended-account entry. Most views open a blog page built from the entry's
 * fields; view 2131298906 is only recorded. Each tap is recorded in the spread statistics when the
 * card has a spread id.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.RecAccount;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.utils.DateFormat;

class FlipperAdsRecAccountClickListener implements OnClickListener {
    private FlipperAds ads;
    private RecAccount recAccount;
    private int position;

    FlipperAdsRecAccountClickListener(FlipperAds flipperAds, RecAccount recAccount, int position) {
        this.ads = flipperAds;
        this.recAccount = recAccount;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int i;
        int id = view.getId();
        // View 2131298906 gets action code 3 and opens nothing.
        if (id == 2131298906) {
            i = 3;
        } else {
            i = id == R.id.ad_icon_image ? 1 : 2;
            // Other views get code 1 for ad_icon_image, else 2. The blog page receives the feed
            // item's time as friendly text and 3902 as its last argument.
            BlogContentFragment.launchFromBaseActivity(VarComponent.getTopActivity(), this.recAccount.userId, this.recAccount.userName, this.recAccount.blogId, this.recAccount.title, this.recAccount.description, new StringBuilder().append(DateFormat.getFriendlyTime(this.ads.mItem.getTime())).toString(), 3902);
        }
        // Statistics carry the account's user id and the 1-based position.
        if (!TextUtils.isEmpty(this.ads.mItem.getSpreadId())) {
            String spreadId = this.ads.mItem.getSpreadId();
            String spreadType = this.ads.mItem.getSpreadType();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.recAccount.userId);
            NewsfeedInsertUtil.sendStatisticsUrl(ServiceProvider.buildSpreadUrl(spreadId, spreadType, stringBuilder.toString(), this.position, 0, i, ""));
        }
    }
}
