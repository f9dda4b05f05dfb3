/*
 * UI-thread step run after a friend deletion succeeds. It re-enables and shows the fragment's
 * follow button and hides its message button, so the profile offers following again.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileDetailMenuHelper$16$1 implements Runnable {
    private ProfileDetailMenuHelper$16 owner;

    ProfileDetailMenuHelper$16$1(ProfileDetailMenuHelper$16 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.helper.userGroupsFragment.followButton.setEnabled(true);
        this.owner.helper.userGroupsFragment.followButton.setVisibility(View.VISIBLE);
        this.owner.helper.userGroupsFragment.messageButton.setVisibility(View.GONE);
    }
}
