package com.meltavex.mini.android.profile;

class ProfileSubFragment$4 implements ProfileListView$UpdateProgressListener {
    private ProfileSubFragment fragment;

    ProfileSubFragment$4(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public final void onPullThreshold() {
        // Marks the refresh header finished once the pull passes its threshold. Does nothing before the
        // header exists.
        if (this.fragment.refreshListener != null) {
            this.fragment.refreshListener.onRefresh(false);
        }
    }
}
