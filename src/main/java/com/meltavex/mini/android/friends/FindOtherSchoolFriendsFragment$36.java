package com.meltavex.mini.android.friends;

/**
 * Second step of returnTop, 200 ms in: a smooth scroll the rest of the way to the top.
 */
class FindOtherSchoolFriendsFragment$36 implements Runnable {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$36(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.nearbyListView.smoothScrollToPosition(0);
    }
}
