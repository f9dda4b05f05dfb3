/*
 * Hides the fragment's empty error view when run, and as a Runnable it can be handed to
 * runOnUiThread like the other tasks here.
 */
package com.meltavex.mini.android.friends;

class FindOtherSchoolFriendsFragment$19 implements Runnable {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$19(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.emptyErrorView.hide();
    }
}
