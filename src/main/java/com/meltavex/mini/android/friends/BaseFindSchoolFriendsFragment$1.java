/*
 * Runnable that pops the current fragment off the owning fragment's activity stack; exitPage posts
 * it to the UI thread.
 */
package com.meltavex.mini.android.friends;

class BaseFindSchoolFriendsFragment$1 implements Runnable {
    private BaseFindSchoolFriendsFragment fragment;

    BaseFindSchoolFriendsFragment$1(BaseFindSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getBaseActivity().popFragment();
    }
}
