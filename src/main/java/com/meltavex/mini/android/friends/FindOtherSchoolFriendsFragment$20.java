/*
 * Shows the fragment's empty error view with its default content when run, unlike the task that
 * passes two resource ids.
 */
package com.meltavex.mini.android.friends;

class FindOtherSchoolFriendsFragment$20 implements Runnable {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$20(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.emptyErrorView.show();
    }
}
