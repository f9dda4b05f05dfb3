/*
 * Clears confirmClicked so the confirm button accepts another tap.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

class VideoGalleryActivity$5 implements View.OnClickListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$5(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmClicked.set(false);
    }
}
