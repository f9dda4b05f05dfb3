/*
 * Runnable that binds the gift ranking entry. For another user who hides the ranking, the entry is
 * removed. Otherwise the gift and fans counts are formatted with Profile2015Util.formatCount and
 * the entry and divider are shown.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileGuestLayout$9
        implements Runnable {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$9(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void run() {
        // isSelf is checked first, so the viewer's own profile shows the counts even when
        // hideGiftRank is set.
        if ((!guestLayout.isSelf) &&
                (guestLayout.profileModel.giftInfo.hideGiftRank)) {
            guestLayout.giftRankingEntry.setVisibility(View.GONE);
        } else {
            guestLayout.visitCountText.setText(Profile2015Util.formatCount((int) guestLayout.profileModel.giftInfo.giftCount));
            guestLayout.friendCountText.setText(Profile2015Util.formatCount((int) guestLayout.profileModel.giftInfo.fansCount));
            guestLayout.giftRankingEntry.setVisibility(View.VISIBLE);
            guestLayout.visitorDivider.setVisibility(View.VISIBLE);
        }
        // Both count texts are made visible in either branch, even when the entry holding them is
        // gone.
        guestLayout.visitCountText.setVisibility(View.VISIBLE);
        guestLayout.friendCountText.setVisibility(View.VISIBLE);
    }
}
