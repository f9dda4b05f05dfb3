/*
 * Click listener on the knight entry. It logs the tap and shows GuardListFragment for guestUid.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.profile.guard.GuardListFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileGuestLayout$16 implements View.OnClickListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$16(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void onClick(View v) {
        OpLog.page("Dk")
                .action("Ab").commit();
        // mContext is cast to Activity here, so the layout must be created with an Activity
        // context or this click throws.
        GuardListFragment.show((Activity) guestLayout.mContext, guestLayout.guestUid);
    }
}
