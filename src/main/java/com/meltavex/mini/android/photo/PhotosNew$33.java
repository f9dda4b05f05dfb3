package com.meltavex.mini.android.photo;

/**
 * Runnable that calls access$5000 on the owning photos activity.
 */
class PhotosNew$33
implements Runnable {
    private PhotosNew photos;

    PhotosNew$33(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public void run() {
        PhotosNew.access$5000(this.photos);
    }
}
