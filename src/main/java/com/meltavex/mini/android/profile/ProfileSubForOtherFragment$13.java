/*
 * Click handler that opens the profile album screen for the fragment's userId, using the
 * fragment's host activity.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

final class ProfileSubForOtherFragment$13 implements View.OnClickListener {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$13(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileAlbumFragmentV2.startProfileAlbum(this.fragment.getHostActivity(), this.fragment.userId);
    }
}
