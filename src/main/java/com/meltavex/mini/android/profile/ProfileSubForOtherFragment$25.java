/*
 * Runnable that makes both the fragment's feed adapter and its profile adapter redraw from their
 * current data, with no null check on either adapter.
 */
package com.meltavex.mini.android.profile;

class ProfileSubForOtherFragment$25 implements Runnable {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$25(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public void run() {
        this.fragment.feedAdapter.notifyDataSetChanged();
        this.fragment.profileAdapter.notifyDataSetChanged();
    }
}
