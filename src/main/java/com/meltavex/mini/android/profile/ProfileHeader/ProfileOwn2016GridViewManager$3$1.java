/*
 * Posted to the application handler after a successful honor-medal response; it rebuilds the grid
 * through refreshItemVisibility.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

class ProfileOwn2016GridViewManager$3$1 implements Runnable {
    private ProfileOwn2016GridViewManager$3 outer;

    ProfileOwn2016GridViewManager$3$1(ProfileOwn2016GridViewManager$3 o) {
        this.outer = o;
    }

    @Override
    public void run() {
        outer.manager.refreshItemVisibility();
    }
}
