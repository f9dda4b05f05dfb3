/*
 * Receives a loaded batch of gallery items, merges it into galleryItems, refreshes count and
 * videoCount, and logs the count. It then posts LoadFinishRunnable to the UI thread to update the
 * views.
 */
package com.meltavex.mini.android.gallery;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;

import java.util.ArrayList;

class GalleryLoadListener implements ImageLoadTask.LoadImageListener {

    final GalleryActivity activity;

    GalleryLoadListener(GalleryActivity host) {
        this.activity = host;
    }

    @Override
    public final void onImagesLoaded(ArrayList<GalleryItem> items, int mode) {
        new StringBuilder("GalleryAcitivity:: onLoadFinished()")
                .append(System.currentTimeMillis());
        // Mode 1 is the first page and replaces the list; any other mode appends. For example, 40
        // items followed by 40 more give a count of 80.
        if (mode == 1) { // 第一页
            activity.galleryItems.clear();
        }
        activity.galleryItems.addAll(items); // 写入
        new StringBuilder("GalleryAcitivity:: Load images use ")
                .append((System.currentTimeMillis() - activity.getLoadStartTime()))
                .append(" ms");
        activity.count = activity.galleryItems.size();
        // videoCount is read from preferences rather than counted from the loaded items.
        activity.videoCount = SharedPrefHelper.getInt("video_count");
        Methods.writePublishLog("setThumbnailPaths end, current time is "
                + (System.currentTimeMillis()) + ", count is " + activity.count);
        // The view updates go through runOnUiThread, so they run on the UI thread whichever thread
        // delivered the items.
        activity.runOnUiThread(new LoadFinishRunnable(this));
    }
    
}
