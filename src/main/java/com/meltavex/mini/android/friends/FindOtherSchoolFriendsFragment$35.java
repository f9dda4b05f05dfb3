package com.meltavex.mini.android.friends;

/**
 * Makes the filter button clickable again, 500 ms after the cached list is shown.
 */
class FindOtherSchoolFriendsFragment$35 implements Runnable {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$35(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.filterButton.setClickable(true);
    }
}
