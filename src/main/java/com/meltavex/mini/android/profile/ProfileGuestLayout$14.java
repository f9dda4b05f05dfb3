/*
 * Click listener on the fans group join button. It logs the tap, then sends a join request for
 * guestUid on behalf of the signed-in user, Variables.user_id, with ProfileGuestLayout$14$1
 * handling the reply.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class ProfileGuestLayout$14 implements View.OnClickListener {
    /**
     * Not private, so the response callback chain can reach the layout.
     */
    final ProfileGuestLayout guestLayout;

    ProfileGuestLayout$14(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void onClick(View v) {
        OpLog.page("Dn").action("Aa").commit();
        ServiceProvider.fansGroupJoin(
                new ProfileGuestLayout$14$1(this), guestLayout.guestUid, Variables.user_id
        );
    }
}
