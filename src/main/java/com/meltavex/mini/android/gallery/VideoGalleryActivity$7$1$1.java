/*
 * Runs after the grid refresh, and only in galleryMode 1 or 3.
 */
package com.meltavex.mini.android.gallery;

class VideoGalleryActivity$7$1$1 implements Runnable {
    private VideoGalleryActivity$7$1 holder;

    VideoGalleryActivity$7$1$1(VideoGalleryActivity$7$1 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (this.holder.holder.activity.galleryMode == 1 || this.holder.holder.activity.galleryMode == 3) {
            // On the first load only, the code switches to the photo tab when there are no videos.
            if (this.holder.holder.activity.isFirstLoad) {
                VideoGalleryActivity.setFirstLoad(this.holder.holder.activity, false);
                if (this.holder.holder.activity.videoCount <= 0) {
                    this.holder.holder.activity.photoTab.performClick();
                }
            }
            if (this.holder.holder.activity.autoPlayFirst) {
                // Each flag is cleared before acting, so the auto-open of the first cell happens
                // at most once.
                VideoGalleryActivity.setAutoPlayFirst(this.holder.holder.activity, false);
                if (this.holder.holder.activity.videoCount > 0) {
                    this.holder.holder.activity.gridView.performItemClick(this.holder.holder.activity.gridView.getChildAt(0), 0, 0);
                }
            }
        }
    }
}
