/*
 * Runnable posted on the application handler that switches the fragment's list view to its no-more
 * footer when a short-video load ends paging.
 */
package com.meltavex.mini.android.profile;

class ProfileSubForOtherFragment$8$1 implements Runnable {
    private ProfileSubForOtherFragment$8 response;

    ProfileSubForOtherFragment$8$1(ProfileSubForOtherFragment$8 profileSubForOtherFragment$8) {
        this.response = profileSubForOtherFragment$8;
    }

    @Override
    public void run() {
        this.response.fragment.listView.setShowFooterNoMoreComments();
    }
}
