package com.meltavex.mini.android.photo;

/**
 * Runnable that calls hidePublisherOf on the owning photos activity.
 */
class PhotosNew$33
implements Runnable {
    private PhotosNew photos;

    PhotosNew$33(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public void run() {
        PhotosNew.hidePublisherOf(this.photos);
    }
}
