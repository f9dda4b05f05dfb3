/*
 * Click listener on the photo entry. It logs the tap and opens a web view fragment whose address
 * carries the profile owner's uid as a query parameter, with a fixed title and a second fixed
 * address.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.webview.LiveCarWebViewFragment;

class ProfileGuestLayout$11 implements View.OnClickListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$11(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void onClick(View v) {
        OpLog.page("Dg")
                .action("Ac").commit();
        LiveCarWebViewFragment.open(guestLayout.mContext, "http://livevip.example/car/userCarList?ownerId=" + guestLayout.profileModel.uid, "我也想要", "http://livevip.example/car/home", false, 2);
    }
}
