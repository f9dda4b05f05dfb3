/*
 * Hides the fragment's empty/error view. It is posted through runOnUiThread, so callers on any
 * thread can use it.
 */
package com.meltavex.mini.android.profile;

class ProfileAlbumFragmentV2$2 implements Runnable {
    private ProfileAlbumFragmentV2 owner;

    ProfileAlbumFragmentV2$2(ProfileAlbumFragmentV2 profileAlbumFragmentV2) {
        this.owner = profileAlbumFragmentV2;
    }

    @Override
    public void run() {
        this.owner.emptyErrorView.hide();
    }
}
