/*
 * Click listener on the gift ranking entry. It logs the tap and opens GiftRankingFragment through
 * the hosting BaseActivity, passing guestUid under the user_id key.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.live.giftRanking.GiftRankingFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;

class ProfileGuestLayout$8 implements View.OnClickListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$8(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", guestLayout.guestUid);
        // mContext is cast to BaseActivity for startFragment, so the layout must be hosted by one.
        OpLog.page("Dg")
                .action("Ab").commit();
        ((BaseActivity) guestLayout.mContext).startFragment(GiftRankingFragment.class, bundle, null);
    }
}
