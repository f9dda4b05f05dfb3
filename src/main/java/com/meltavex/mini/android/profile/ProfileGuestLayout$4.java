/*
 * Click listener shared by the live entry and its status text. It logs the tap and launches
 * ProfileLiveFragment for guestUid with null as the third argument.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileGuestLayout$4
        implements View.OnClickListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$4(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void onClick(View v) {
        OpLog.page("Hp")
                .action("Af").commit();
        ProfileLiveFragment.launch(guestLayout.mContext, guestLayout.guestUid, null);
    }
}
