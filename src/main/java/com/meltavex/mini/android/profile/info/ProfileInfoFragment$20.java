/*
 * Runnable that reveals the common-publishers section and binds its head views from
 * commonPubsList. It shows count as the total and sets a click listener that opens the full list.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.discover.DiscoverContentHeadView;
import com.meltavex.mini.android.discover.DiscoverContentHeadView$HeadIconType;
import com.meltavex.mini.android.profile.model.CommonPubsMode;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class ProfileInfoFragment$20 implements Runnable {
    private int count;
    final ProfileInfoFragment fragment;

    ProfileInfoFragment$20(ProfileInfoFragment profileInfoFragment, int i) {
        this.fragment = profileInfoFragment;
        this.count = i;
    }

    @Override
    public void run() {
        this.fragment.recommendLayout.setVisibility(View.VISIBLE);
        this.fragment.friendSectionView.setVisibility(View.VISIBLE);
        this.fragment.friendDivider.setVisibility(View.VISIBLE);
        // The title shows the total count passed in, not the number of head views filled.
        this.fragment.recommendTitleText.setText(String.valueOf(this.count));
        this.fragment.friendSectionView.setOnClickListener(new ProfileInfoFragment$20$1(this));
        // Each head view slot i shows publisher i when the list has that many entries and is
        // hidden otherwise; with three slots and two publishers, slots 0 and 1 are shown and slot
        // 2 is set to GONE.
        for (int i = 0; i < this.fragment.recommendHeadViews.size(); i++) {
            if (i < this.fragment.commonPubsList.size()) {
                this.fragment.recommendHeadViews.get(i).setVisibility(View.VISIBLE);
                this.fragment.recommendHeadViews.get(i).setNormaData(Methods.dpToPx(30), 0, 0, 0, 0);
                CommonPubsMode commonPubsMode = this.fragment.commonPubsList.get(i);
                // redHost takes priority over starIcon, so an entry with both flags gets
                // ZHUBO_IDENTIFY_ICON, and an entry with neither keeps NO_ICON.
                DiscoverContentHeadView$HeadIconType headIconType = DiscoverContentHeadView$HeadIconType.NO_ICON;
                if (commonPubsMode.redHost) {
                    headIconType = DiscoverContentHeadView$HeadIconType.ZHUBO_IDENTIFY_ICON;
                } else if (commonPubsMode.starIcon) {
                    headIconType = DiscoverContentHeadView$HeadIconType.HOT_IDENTIFY_ICON;
                }
                this.fragment.recommendHeadViews.get(i).setItem(commonPubsMode, null, true, commonPubsMode.headUrl, null, null, headIconType);
            } else {
                this.fragment.recommendHeadViews.get(i).setVisibility(View.GONE);
            }
        }
    }
}
