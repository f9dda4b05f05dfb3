/*
 * Click listener for one knight avatar. It looks up the entry at its captured index in knightList
 * and opens the profile of that entry's wardId.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileGuestLayout$21$1 implements View.OnClickListener {
    private ProfileGuestLayout$21 parentTask;
    private int knightIndex;

    ProfileGuestLayout$21$1(ProfileGuestLayout$21 parentTask, int knightIndex) {
        this.parentTask = parentTask;
        this.knightIndex = knightIndex;
    }

    @Override
    public void onClick(View view) {
        parentTask.guestLayout.openProfile(parentTask.guestLayout.knightList.get(knightIndex).wardId);
    }
}
