package com.meltavex.mini.android.friends;

import android.view.View;

/**
 * Closes the school popup and keeps the current school.
 */
class FindOtherSchoolFriendsFragment$29 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$29(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.schoolPopup.dismiss();
    }
}
