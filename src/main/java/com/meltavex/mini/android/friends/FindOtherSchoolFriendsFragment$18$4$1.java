/*
 * Makes the filter button clickable again 500 ms after the task for a non-network error has run.
 */
package com.meltavex.mini.android.friends;

class FindOtherSchoolFriendsFragment$18$4$1 implements Runnable {
    private FindOtherSchoolFriendsFragment$18$4 errorTask;

    FindOtherSchoolFriendsFragment$18$4$1(FindOtherSchoolFriendsFragment$18$4 findOtherSchoolFriendsFragment$18$4) {
        this.errorTask = findOtherSchoolFriendsFragment$18$4;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.errorTask.nearbyResponse.fragment.filterButton.setClickable(true);
    }
}
