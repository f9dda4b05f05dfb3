/*
 * Header click handler that opens the profile album screen for the fragment's owner id.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileSubPhotoFragment$1 implements View.OnClickListener {
    private ProfileSubPhotoFragment fragment;

    ProfileSubPhotoFragment$1(ProfileSubPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProfileAlbumFragmentV2.startProfileAlbum(this.fragment.getHostActivity(), this.fragment.ownerId);
    }
}
