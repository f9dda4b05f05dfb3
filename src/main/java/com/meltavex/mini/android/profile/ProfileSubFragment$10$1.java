/*
 * Runnable posted to the application handler that switches the fragment's list footer to its
 * no-more-items state.
 */
package com.meltavex.mini.android.profile;

class ProfileSubFragment$10$1 implements Runnable {
    private ProfileSubFragment$10 outer;

    ProfileSubFragment$10$1(ProfileSubFragment$10 profileSubFragment$10) {
        this.outer = profileSubFragment$10;
    }

    @Override
    public void run() {
        this.outer.fragment.listView.setShowFooterNoMoreComments();
    }
}
