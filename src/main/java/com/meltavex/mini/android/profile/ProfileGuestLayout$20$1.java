/*
 * Click listener for one guard avatar. It reads the guard at its captured index in guardList and
 * opens that user's profile through openProfile.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileGuestLayout$20$1 implements View.OnClickListener {
    private ProfileGuestLayout$20 parentTask;
    private int guardIndex;

    ProfileGuestLayout$20$1(ProfileGuestLayout$20 parentTask, int guardIndex) {
        this.parentTask = parentTask;
        this.guardIndex = guardIndex;
    }

    @Override
    public void onClick(View view) {
        parentTask.guestLayout.openProfile(parentTask.guestLayout.guardList.get(guardIndex).guardId);
    }
}
