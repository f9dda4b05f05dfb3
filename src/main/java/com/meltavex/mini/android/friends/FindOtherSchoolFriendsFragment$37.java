package com.meltavex.mini.android.friends;

/**
 * Last step of returnTop, 250 ms in: the list is set exactly on its first row.
 */
class FindOtherSchoolFriendsFragment$37 implements Runnable {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$37(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.nearbyListView.setSelection(0);
    }
}
