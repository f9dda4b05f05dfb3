/*
 * Posted to the application handler when the honor-medal request fails; it still rebuilds the grid
 * through refreshItemVisibility.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

class ProfileOwn2016GridViewManager$3$2 implements Runnable {
    private ProfileOwn2016GridViewManager$3 outer;

    ProfileOwn2016GridViewManager$3$2(ProfileOwn2016GridViewManager$3 o) {
        this.outer = o;
    }

    @Override
    public void run() {
        outer.manager.refreshItemVisibility();
    }
}
