/*
 * Posted to the UI thread first for every nearby-users reply, before parsing, and closes the
 * progress bar if it is showing.
 */
package com.meltavex.mini.android.friends;

class FindOtherSchoolFriendsFragment$18$1 implements Runnable {
    private FindOtherSchoolFriendsFragment$18 nearbyResponse;

    FindOtherSchoolFriendsFragment$18$1(FindOtherSchoolFriendsFragment$18 findOtherSchoolFriendsFragment$18) {
        this.nearbyResponse = findOtherSchoolFriendsFragment$18;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.nearbyResponse.fragment.isProgressBarShowing()) {
            this.nearbyResponse.fragment.dismissProgressBar();
        }
    }
}
