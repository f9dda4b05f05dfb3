/*
 * Pull listener for the profile list view: once a pull passes the threshold, it calls the
 * fragment's refresh listener with true, and does nothing while none is set.
 */
package com.meltavex.mini.android.profile;

class ProfileSubForOtherFragment$4 implements ProfileListView$UpdateProgressListener {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$4(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onPullThreshold() {
        if (this.fragment.refreshListener != null) {
            this.fragment.refreshListener.onRefresh(true);
        }
    }
}
