/*
 * Makes the filter button clickable again. The success task posts this with a 500 ms delay after
 * the list has been rebuilt.
 */
package com.meltavex.mini.android.friends;

class FindOtherSchoolFriendsFragment$18$2$1 implements Runnable {
    private FindOtherSchoolFriendsFragment$18$2 updateTask;

    FindOtherSchoolFriendsFragment$18$2$1(FindOtherSchoolFriendsFragment$18$2 findOtherSchoolFriendsFragment$18$2) {
        this.updateTask = findOtherSchoolFriendsFragment$18$2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.updateTask.nearbyResponse.fragment.filterButton.setClickable(true);
    }
}
