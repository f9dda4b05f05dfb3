/*
 * Applies a new selection count to the confirm button and the count badge, and recomputes whether
 * more items may be picked.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

class VideoGalleryActivity$15 implements Runnable {
    private VideoGalleryActivity activity;
    private int badgeCount;

    VideoGalleryActivity$15(VideoGalleryActivity activity, int badgeCount) {
        this.activity = activity;
        this.badgeCount = badgeCount;
    }

    @Override
    public final void run() {
        // The confirm button is enabled only for a positive count.
        if (this.badgeCount > 0) {
            this.activity.confirmButton.setEnabled(true);
        } else {
            this.activity.confirmButton.setEnabled(false);
        }
        // While hideCountBadge is true, canSelectMore is left as it was.
        if (!this.activity.hideCountBadge) {
            if (this.badgeCount > 0) {
                this.activity.countBadge.setText("" + this.badgeCount);
                this.activity.countBadge.setVisibility(View.VISIBLE);
                // Example with maxCount 9: a count of 8 still allows picking, and 9 stops it.
                if (this.badgeCount < this.activity.maxCount) {
                    this.activity.canSelectMore = true;
                } else {
                    this.activity.canSelectMore = false;
                }
                this.activity.animateBadge(this.activity.countBadge);
                return;
            }
            // A count of zero hides the badge and allows selection again.
            this.activity.countBadge.setVisibility(View.GONE);
            this.activity.canSelectMore = true;
        }
    }
}
