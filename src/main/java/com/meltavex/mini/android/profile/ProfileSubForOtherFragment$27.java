/*
 * Runnable that makes both of the fragment's list adapters redraw, skipping both calls when the
 * feed adapter is still null, since that one check guards them together.
 */
package com.meltavex.mini.android.profile;

class ProfileSubForOtherFragment$27 implements Runnable {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$27(ProfileSubForOtherFragment profileSubForOtherFragment) {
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
