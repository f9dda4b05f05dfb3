package com.meltavex.mini.android.gallery;

import java.util.ArrayList;

/**
 * Takes each page of photos or videos from the media loader: the first page of a load replaces the
 * list of its kind, later pages are appended; the screen is then refreshed on the UI thread.
 */
class VideoGalleryActivity$7 implements NewVideoImageLoadTask.LoadImageListener {
    final VideoGalleryActivity activity;

    VideoGalleryActivity$7(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsLoaded(ArrayList<GalleryItem> items, int pageIndex, int mode) {
        ArrayList<GalleryItem> target = mode == 2 ? this.activity.imageList : this.activity.videoList;
        if (pageIndex <= 1) {
            target.clear();
        }
        if (items != null) {
            target.addAll(items);
        }
        this.activity.count = this.activity.currentItems().size();
        this.activity.runOnUiThread(new VideoGalleryActivity$7$1(this));
    }
}
