/*
 * Timer task whose run passes the fragment to the static onAutoRefresh, letting a java.util.Timer
 * trigger the automatic refresh from its own thread.
 */
package com.meltavex.mini.android.friends;

import java.util.TimerTask;

class FindOtherSchoolFriendsFragment$2 extends TimerTask {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$2(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        FindOtherSchoolFriendsFragment.onAutoRefresh(this.fragment);
    }
}
