/*
 * Runnable that shows the common-pubs row on the fragment and fills its avatar slots. It is built
 * with a count and shows that count as text in emptyTipText. When run, it makes the row, its
 * divider and unusedView visible. It wires the row's click to log an op and open
 * CommonPubsFragment for the fragment's userId. It then walks the fixed list of head views
 * alongside the commonPubs data list.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.discover.DiscoverContentHeadView;
import com.meltavex.mini.android.discover.DiscoverContentHeadView$HeadIconType;
import com.meltavex.mini.android.profile.CommonPubsFragment;
import com.meltavex.mini.android.profile.model.CommonPubsMode;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class ProfileInfo2016Fragment$31 implements Runnable {
    /**
     * Number to display, fixed at construction and shown as plain text.
     */
    private int count;
    final ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$31(ProfileInfo2016Fragment profileInfo2016Fragment, int i) {
        this.fragment = profileInfo2016Fragment;
        this.count = i;
    }

    @Override
    public void run() {
        this.fragment.unusedView.setVisibility(View.VISIBLE);
        this.fragment.hideRow.setVisibility(View.VISIBLE);
        this.fragment.hideDivider.setVisibility(View.VISIBLE);
        this.fragment.emptyTipText.setText(String.valueOf(this.count));
        // The listener reads fragment.userId when the click happens, not when run() executes, so a
        // later change to userId is picked up.
        this.fragment.hideRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpLog.forKey("Dd").withSubKey("Aa").commit();
                Bundle bundle = new Bundle();
                bundle.putLong("uid", fragment.userId);
                CommonPubsFragment.launch(fragment.getHostActivity(), bundle);
            }
        });
        // Slots beyond commonPubs.size() are hidden: with 5 head views and 3 pubs, slots 0 to 2
        // get avatars and slots 3 and 4 become GONE. Pubs beyond the number of head views are
        // never shown.
        for (int i = 0; i < this.fragment.commonPubsHeads.size(); i++) {
            if (i < this.fragment.commonPubs.size()) {
                ((DiscoverContentHeadView) this.fragment.commonPubsHeads.get(i)).setVisibility(View.VISIBLE);
                CommonPubsMode commonPubsMode = (CommonPubsMode) this.fragment.commonPubs.get(i);
                ((DiscoverContentHeadView) this.fragment.commonPubsHeads.get(i)).setNormaData(Methods.dpToPx(30), 0, 0, 0, 0);
                // Icon choice: redHost wins over starIcon, and a pub with neither gets NO_ICON.
                DiscoverContentHeadView$HeadIconType headIconType = DiscoverContentHeadView$HeadIconType.NO_ICON;
                if (commonPubsMode.redHost) {
                    headIconType = DiscoverContentHeadView$HeadIconType.ZHUBO_IDENTIFY_ICON;
                } else if (commonPubsMode.starIcon) {
                    headIconType = DiscoverContentHeadView$HeadIconType.HOT_IDENTIFY_ICON;
                }
                ((DiscoverContentHeadView) this.fragment.commonPubsHeads.get(i)).setItem(commonPubsMode, null, true, commonPubsMode.headUrl, null, null, headIconType);
            } else {
                ((DiscoverContentHeadView) this.fragment.commonPubsHeads.get(i)).setVisibility(View.GONE);
            }
        }
    }
}
