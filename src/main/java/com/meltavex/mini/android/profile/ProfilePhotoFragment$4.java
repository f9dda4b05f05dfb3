/*
 * Posted by showEmptyState and showEmptyViewOnUi to show the empty/error view through
 * showAndLogSize on the UI thread.
 */
package com.meltavex.mini.android.profile;

class ProfilePhotoFragment$4 implements Runnable {
    private ProfilePhotoFragment fragment;

    ProfilePhotoFragment$4(ProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.emptyErrorView.showAndLogSize();
    }
}
