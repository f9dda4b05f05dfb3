/*
 * Updates the UI once media counts change. It refreshes the counts, writes them into the tab
 * labels, dismisses any progress dialog, and switches between the grid and the empty view. It then
 * posts VideoGalleryActivity$7$1$1 100 ms later on the application handler.
 */
package com.meltavex.mini.android.gallery;

import com.meltavex.mini.android.base.RenrenApplication;
import android.view.View;

class VideoGalleryActivity$7$1 implements Runnable {
    /**
     * Not private, so VideoGalleryActivity$7$1$1 can reach the activity through two levels of
     * holders.
     */
    final VideoGalleryActivity$7 holder;

    VideoGalleryActivity$7$1(VideoGalleryActivity$7 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        VideoGalleryActivity.refreshCounts(this.holder.activity);
        this.holder.activity.videoTab.setText("视频 " + this.holder.activity.videoCount);
        this.holder.activity.photoTab.setText("照片 " + this.holder.activity.mPhotoCount);
        // The dialog is dismissed only if it exists and is still on screen.
        if (this.holder.activity.progressDialog != null && this.holder.activity.progressDialog.isShowing()) {
            this.holder.activity.progressDialog.dismiss();
        }
        // A count of zero or less hides the grid and shows the empty view instead.
        if (this.holder.activity.count <= 0) {
            this.holder.activity.gridView.setVisibility(View.GONE);
            this.holder.activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.holder.activity.emptyView.setVisibility(View.GONE);
            this.holder.activity.gridView.setVisibility(View.VISIBLE);
            if (this.holder.activity.adapter != null) {
                this.holder.activity.adapter.notifyDataSetChanged();
            }
        }
        // The follow-up runs after the 100 ms delay, not inline. By then the grid update above has
        // been queued, and the follow-up reads the grid's first child.
        RenrenApplication.getApplicationHandler().postDelayed(new VideoGalleryActivity$7$1$1(this), 100);
    }
}
