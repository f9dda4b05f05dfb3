/*
 * Shows the fragment's empty/error view through showAndLogSize. It is posted by the fragment's
 * empty-view helpers so that it runs on the UI thread.
 */
package com.meltavex.mini.android.profile;

class ProfileAlbumFragmentV2$3 implements Runnable {
    private ProfileAlbumFragmentV2 owner;

    ProfileAlbumFragmentV2$3(ProfileAlbumFragmentV2 profileAlbumFragmentV2) {
        this.owner = profileAlbumFragmentV2;
    }

    @Override
    public void run() {
        this.owner.emptyErrorView.showAndLogSize();
    }
}
