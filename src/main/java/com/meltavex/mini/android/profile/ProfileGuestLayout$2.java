/*
 * Runnable that postHideContent posts to the root view. It hides every content section by passing
 * 8, which is View.GONE, to setContentVisibility.
 */
package com.meltavex.mini.android.profile;

class ProfileGuestLayout$2
        implements Runnable {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$2(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void run() {
        guestLayout.setContentVisibility(8);
    }
}
