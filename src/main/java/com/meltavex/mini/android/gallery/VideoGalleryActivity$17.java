/*
 * Click listener whose onClick has no body, so a click routed to it has no effect.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

class VideoGalleryActivity$17 implements View.OnClickListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$17(VideoGalleryActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
