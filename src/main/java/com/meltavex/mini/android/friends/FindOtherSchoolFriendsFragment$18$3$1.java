/*
 * Makes the filter button clickable again 500 ms after the network error task has shown its
 * message.
 */
package com.meltavex.mini.android.friends;

class FindOtherSchoolFriendsFragment$18$3$1 implements Runnable {
    private FindOtherSchoolFriendsFragment$18$3 errorTask;

    FindOtherSchoolFriendsFragment$18$3$1(FindOtherSchoolFriendsFragment$18$3 findOtherSchoolFriendsFragment$18$3) {
        this.errorTask = findOtherSchoolFriendsFragment$18$3;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.errorTask.nearbyResponse.fragment.filterButton.setClickable(true);
    }
}
