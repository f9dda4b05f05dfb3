package com.meltavex.mini.android.ui.publisher;

import android.view.View;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.utils.Methods;

class CampusMiniPublisherView$1 implements View.OnClickListener {
    private CampusMiniPublisherView outerView;

    CampusMiniPublisherView$1(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    /**
     * Updates the shown like count from the checkbox state, then forwards the click to the mode's
     * like listener, when there is one; the forward happens even when the like views are missing.
     */
    public void onClick(View view) {
        if (!(this.outerView.likeCheckBox == null || this.outerView.likeCountView == null || this.outerView.mode == null)) {
            int likeCount;
            if (this.outerView.mode.hasLikeData()) {
                LikeData likeData = this.outerView.mode.getLikeData();
                likeCount = likeData != null ? likeData.getLikeCount() : 0;
            } else {
                likeCount = 0;
            }
            // Checked adds one like and unchecked removes one, so a count of 0 while unchecked
            // gives -1.
            if (this.outerView.likeCheckBox.isChecked()) {
                likeCount++;
            } else {
                likeCount--;
            }
            // Zero or below shows an empty label instead of a number.
            if (likeCount <= 0) {
                this.outerView.likeCountView.setText("");
            } else {
                this.outerView.likeCountView.setText(Methods.formatCount(likeCount));
            }
        }
        if (this.outerView.mode != null && this.outerView.mode.getLikeClickListener() != null) {
            this.outerView.mode.getLikeClickListener().onClick(view);
        }
    }
}
