/*
 * Runnable that makes both of the fragment's list adapters redraw, skipping both calls when the
 * feed adapter is still null, since that one check guards them together.
 */
package com.meltavex.mini.android.profile;

class ProfileSubForOtherFragment$26 implements Runnable {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$26(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public void run() {
        if (this.fragment.feedAdapter != null) {
            this.fragment.feedAdapter.notifyDataSetChanged();
            this.fragment.profileAdapter.notifyDataSetChanged();
        }
    }
}
