/*
 * Applies a new selected count to the confirm button, the count badge and canSelectMore, and
 * passes the count on to the activity.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

// 选中项的数量改变
class SelectionCountRunnable implements Runnable {

	private GalleryActivity activity;

	private int selectedCount;

	SelectionCountRunnable(GalleryActivity activity, int selectedCount) {
		this.activity = activity;
		this.selectedCount = selectedCount;
	}

	@Override
	public final void run() {
        if (selectedCount > 0) {
            activity.confirmButton.setEnabled(true); // 当选中项大于0时，可以点击确定
        } else {
            activity.confirmButton.setEnabled(false); // 当选中项为0时，不可以点击确定
        }
        activity.onSelectedCountChanged(selectedCount);
        // With selection disabled, only the button and the activity callback are updated; the
        // badge and canSelectMore keep their current state.
        if (activity.selectionDisabled) {
            return;
        }
        if (selectedCount > 0) {
            activity.selectedCountView.setText(selectedCount + "");
            activity.selectedCountView.setVisibility(View.VISIBLE);
            // Taking the limit as 9, a count of 8 allows more selections and a count of 9 does
            // not.
            if (selectedCount < activity.selectionLimit) {
                activity.canSelectMore = true;
            } else {
                activity.canSelectMore = false;
            }
            activity.animateBadge(activity.selectedCountView);
        } else {
            activity.selectedCountView.setVisibility(View.GONE);
            activity.canSelectMore = true;
        }
	}
}
