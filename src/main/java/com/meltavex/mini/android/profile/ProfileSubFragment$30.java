/*
 * Runnable that refreshes both list adapters only when newsfeedAdapter exists; profileAdapter is
 * not checked, so it is expected to exist alongside it.
 */
package com.meltavex.mini.android.profile;

class ProfileSubFragment$30 implements Runnable {
    private ProfileSubFragment fragment;

    ProfileSubFragment$30(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void run() {
        if (this.fragment.newsfeedAdapter != null) {
            this.fragment.newsfeedAdapter.notifyDataSetChanged();
            this.fragment.profileAdapter.notifyDataSetChanged();
        }
    }
}
