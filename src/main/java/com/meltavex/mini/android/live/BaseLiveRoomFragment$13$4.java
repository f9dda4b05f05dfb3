/*
 * Refreshes the activity image slot while room info is present. First it lets roomActivityManager
 * show the activity if it has a page URL. Then it fills the slot with the activity image, or falls
 * back to the treasure box image, or hides the slot when neither image URL is set.
 */
package com.meltavex.mini.android.live;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;
import android.view.View;

class BaseLiveRoomFragment$13$4 implements Runnable {
    private BaseLiveRoomFragment$13 parent;

    BaseLiveRoomFragment$13$4(BaseLiveRoomFragment$13 task) {
        this.parent = task;
    }

    @Override
    public void run() {
        if (this.parent.fragment.roomInfo != null) {
            if (this.parent.fragment.activityImage != null) {
                // showActivity runs when either activityUrl or linkUrl is non-empty and a manager
                // exists, whether or not an activity image is set.
                if (this.parent.fragment.activityInfo != null && (!TextUtils.isEmpty(this.parent.fragment.activityInfo.activityUrl) || !TextUtils.isEmpty(this.parent.fragment.activityInfo.linkUrl)) && this.parent.fragment.roomActivityManager != null) {
                    this.parent.fragment.roomActivityManager.showActivity(this.parent.fragment.activityInfo);
                }
                LinearLayout.LayoutParams layoutParams;
                // No activity image URL: the treasure box image is the fallback.
                if (this.parent.fragment.activityInfo == null || TextUtils.isEmpty(this.parent.fragment.activityInfo.imageUrl)) {
                    if (this.parent.fragment.treasureBoxInfo != null && !TextUtils.isEmpty(this.parent.fragment.treasureBoxInfo.imageUrl)) {
                        layoutParams = (LinearLayout.LayoutParams) this.parent.fragment.activityImage.getLayoutParams();
                        // The fallback is a 32 dp square, center-cropped, which keeps the image's
                        // aspect ratio.
                        layoutParams.height = Methods.dpToPx(32);
                        layoutParams.width = Methods.dpToPx(32);
                        this.parent.fragment.activityImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        this.parent.fragment.activityImage.loadImage(this.parent.fragment.treasureBoxInfo.imageUrl, new LoadOptions(), null);
                        if (this.parent.fragment.activityImage.getVisibility() == View.GONE) {
                            this.parent.fragment.activityImage.setVisibility(View.VISIBLE);
                        }
                    } else if (this.parent.fragment.activityImage.getVisibility() == View.VISIBLE) {
                        this.parent.fragment.activityImage.setVisibility(View.GONE);
                    }
                } else {
                    // The activity image takes priority and is stretched to 80×50 dp with FIT_XY.
                    layoutParams = (LinearLayout.LayoutParams) this.parent.fragment.activityImage.getLayoutParams();
                    layoutParams.height = Methods.dpToPx(50);
                    layoutParams.width = Methods.dpToPx(80);
                    this.parent.fragment.activityImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.parent.fragment.activityImage.loadImage(this.parent.fragment.activityInfo.imageUrl, new LoadOptions(), null);
                    // As in the fallback branch, only GONE is changed to VISIBLE.
                    if (this.parent.fragment.activityImage.getVisibility() == View.GONE) {
                        this.parent.fragment.activityImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
