/*
 * Runnable posted by the honor medal callback. It calls bindHonorWall on the application handler
 * after honorList has been refilled.
 */
package com.meltavex.mini.android.profile;

class ProfileGuestLayout$7$1
        implements Runnable {
    private ProfileGuestLayout$7 parentResponse;

    ProfileGuestLayout$7$1(ProfileGuestLayout$7 parentResponse) {
        this.parentResponse = parentResponse;
    }

    @Override
    public void run() {
        parentResponse.guestLayout.bindHonorWall();
    }
}
