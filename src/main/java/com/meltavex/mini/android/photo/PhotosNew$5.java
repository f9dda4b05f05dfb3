/*
 * Runnable that closes the owning photos activity by calling finish when it runs.
 */
package com.meltavex.mini.android.photo;

class PhotosNew$5
implements Runnable {
    private PhotosNew photos;

    PhotosNew$5(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public void run() {
        this.photos.finish();
    }
}
