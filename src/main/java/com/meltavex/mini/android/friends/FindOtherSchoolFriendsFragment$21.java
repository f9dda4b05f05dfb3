/*
 * Shows the fragment's empty error view when run, passing two resource ids to show instead of
 * using its default content.
 */
package com.meltavex.mini.android.friends;

class FindOtherSchoolFriendsFragment$21 implements Runnable {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$21(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.emptyErrorView.show(2130837618, 2131362356);
    }
}
