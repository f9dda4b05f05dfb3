/*
 * Click handler that shows the album of the profile being viewed, keyed by the fragment's userId
 * and hosted by its base activity.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileSubFragment$8 implements View.OnClickListener {
    private ProfileSubFragment fragment;

    ProfileSubFragment$8(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onClick(View view) {
        ProfileAlbumFragmentV2.startProfileAlbum(this.fragment.getBaseActivity(), this.fragment.userId);
    }
}
