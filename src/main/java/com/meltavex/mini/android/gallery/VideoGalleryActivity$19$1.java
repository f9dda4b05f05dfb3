/*
 * Runs 2000 ms after the tip appears (posted by VideoGalleryActivity$19) and hides it through the
 * activity held by its outer runnable.
 */
package com.meltavex.mini.android.gallery;

class VideoGalleryActivity$19$1 implements Runnable {
    private VideoGalleryActivity$19 holder;

    VideoGalleryActivity$19$1(VideoGalleryActivity$19 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        VideoGalleryActivity.hideTip(this.holder.activity);
    }
}
