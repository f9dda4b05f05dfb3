/*
 * Click listener on the guard row. It logs the tap and starts GuardianFragment with guestUid in a
 * Bundle under the user_id key.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.guard.GuardianFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileGuestLayout$17 implements View.OnClickListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$17(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void onClick(View v) {
        OpLog.page("Dk")
                .action("Ba").commit();
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", guestLayout.guestUid);
        // Casting mContext to Activity requires the layout to be built from an Activity context.
        GuardianFragment.start((Activity) guestLayout.mContext, bundle);
    }
}
