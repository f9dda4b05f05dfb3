/*
 * Click listener that opens the profile album for the fragment's userId, launching it from the
 * fragment's base activity on every tap of its view.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileSubForOtherFragment$5 implements View.OnClickListener {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$5(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public void onClick(View view) {
        ProfileAlbumFragmentV2.startProfileAlbum(this.fragment.getBaseActivity(), this.fragment.userId);
    }
}
