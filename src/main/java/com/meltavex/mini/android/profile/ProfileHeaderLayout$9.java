/*
 * Fills the stats counters from profileModel and is posted by refreshVisibility. Visitor and view
 * counts are shown for the own profile or when statsInfo.hideStats is false; otherwise the stats
 * and extra sections are hidden. statCount and infoCount are set in both cases, and the two count
 * texts are made visible even when their section is hidden.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileHeaderLayout$9 implements Runnable {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$9(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.layout.isSelf || !this.layout.profileModel.statsInfo.hideStats) {
            this.layout.visitorCountText.setText(Profile2015Util.formatCount((int) this.layout.profileModel.statsInfo.visitorCount));
            this.layout.viewCountText.setText(Profile2015Util.formatCount((int) this.layout.profileModel.statsInfo.viewCount));
            this.layout.statsSection.setVisibility(View.VISIBLE);
        } else {
            this.layout.statsSection.setVisibility(View.GONE);
            this.layout.setExtraSectionVisibility(8);
        }
        this.layout.statText.setText(Profile2015Util.formatCount(this.layout.profileModel.statCount));
        this.layout.infoText.setText(Profile2015Util.formatCount(this.layout.profileModel.infoCount));
        this.layout.visitorCountText.setVisibility(View.VISIBLE);
        this.layout.viewCountText.setVisibility(View.VISIBLE);
    }
}
