/*
 * Posted by showContent to hide the empty/error view on the UI thread, so that the list is visible
 * again.
 */
package com.meltavex.mini.android.profile;

class ProfilePhotoFragment$3 implements Runnable {
    private ProfilePhotoFragment fragment;

    ProfilePhotoFragment$3(ProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.emptyErrorView.hide();
    }
}
