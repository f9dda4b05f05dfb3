/*
 * Runnable that tells the newsfeed and profile adapters their data changed so both lists redraw;
 * both adapters must exist when it runs.
 */
package com.meltavex.mini.android.profile;

class ProfileSubFragment$29 implements Runnable {
    private ProfileSubFragment fragment;

    ProfileSubFragment$29(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void run() {
        this.fragment.newsfeedAdapter.notifyDataSetChanged();
        this.fragment.profileAdapter.notifyDataSetChanged();
    }
}
