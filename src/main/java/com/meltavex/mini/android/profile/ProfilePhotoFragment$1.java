/*
 * Posted to the UI thread by onLoadMore so that the list footer shows while the next page is being
 * requested.
 */
package com.meltavex.mini.android.profile;

class ProfilePhotoFragment$1 implements Runnable {
    private ProfilePhotoFragment fragment;

    ProfilePhotoFragment$1(ProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.listView.setShowFooter();
    }
}
