/*
 * Click listener on the album entry. It logs the tap and opens ProfileAlbumFragmentV2 for the
 * viewed user's guestUid.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileGuestLayout$15 implements View.OnClickListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$15(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void onClick(View v) {
        OpLog.page("Da")
                .action("Ad").commit();
        ProfileAlbumFragmentV2.startProfileAlbum(guestLayout.mContext, guestLayout.guestUid);
    }
}
