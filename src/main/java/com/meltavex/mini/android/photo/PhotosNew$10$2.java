/*
 * Runnable posted to the UI thread after the album response rebuilds publisherMode; it pushes that
 * mode into the publisher view.
 */
package com.meltavex.mini.android.photo;

class PhotosNew$10$2 implements Runnable {
    private PhotosNew$10 owner;

    PhotosNew$10$2(PhotosNew$10 photosnew_10) {
        owner = photosnew_10;
    }

    @Override
    public void run() {
        owner.activity.publisherView.setMiniPublisherMode(owner.activity.publisherMode);
    }
}
