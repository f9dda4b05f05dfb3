/*
 * Handles taps on a person entry. It opens the person's profile with id, name and avatar URL, then
 * records the tap in the spread statistics when the card has a spread id.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.PersonData;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;

class FlipperAdsPersonClickListener implements OnClickListener {
    private FlipperAds ads;
    private PersonData person;
    private int position;

    FlipperAdsPersonClickListener(FlipperAds flipperAds, PersonData personData, int position) {
        this.ads = flipperAds;
        this.person = personData;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // ad_icon_image gives action code 1, view 2131300260 gives 3, and any other view gives 2.
        int i;
        int id = view.getId();
        if (id == R.id.ad_icon_image) {
            i = 1;
        } else if (id == 2131300260) {
            i = 3;
        } else {
            i = 2;
        }
        // Started from VarComponent's fallback activity, unlike the other listeners, which use the
        // top activity.
        UserFragment2.startProfileWithHeadUrl(VarComponent.getFallbackActivity(), this.person.userId, this.person.userName, this.person.avatarUrl);
        // Sent after the profile is opened, with the person's id and the 1-based position.
        if (!TextUtils.isEmpty(this.ads.mItem.getSpreadId())) {
            String spreadId = this.ads.mItem.getSpreadId();
            String spreadType = this.ads.mItem.getSpreadType();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.person.userId);
            NewsfeedInsertUtil.sendStatisticsUrl(ServiceProvider.buildSpreadUrl(spreadId, spreadType, stringBuilder.toString(), this.position, 0, i, ""));
        }
    }
}
