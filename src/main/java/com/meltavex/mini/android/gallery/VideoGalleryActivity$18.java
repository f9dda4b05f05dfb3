/*
 * Cancel action: sets result 0 (Activity.RESULT_CANCELED), clears the selected items, and closes
 * the activity.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

class VideoGalleryActivity$18 implements View.OnClickListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$18(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(0);
        this.activity.selectedItems.clear();
        this.activity.finish();
    }
}
