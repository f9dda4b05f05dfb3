package com.meltavex.mini.android.friends;

import android.view.View;

/**
 * Positive button of the "clear my location" dialog: the location is cleared on the server, the
 * nearby agreement is withdrawn, and the page closes.
 */
class FindOtherSchoolFriendsFragment$5 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$5(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FindOtherSchoolFriendsFragment.clearServerLocation(this.fragment);
        FindOtherSchoolFriendsFragment.saveAllowNearbyAgreement(false);
        this.fragment.exitPage();
    }
}
