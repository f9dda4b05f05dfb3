/*
 * Runnable that show() posts to the root view. It makes the content sections visible with
 * setContentVisibility(0), where 0 is View.VISIBLE, and then starts loadData.
 */
package com.meltavex.mini.android.profile;

class ProfileGuestLayout$1
        implements Runnable {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$1(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void run() {
        guestLayout.setContentVisibility(0);
        guestLayout.loadData();
    }
}
