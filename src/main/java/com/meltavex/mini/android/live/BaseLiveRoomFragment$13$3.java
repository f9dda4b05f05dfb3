/*
 * Shows the new treasure box icon as a 50 dp square, stretched to fit, using newTreasureBoxInfo's
 * image URL.
 */
package com.meltavex.mini.android.live;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;
import android.view.View;

class BaseLiveRoomFragment$13$3 implements Runnable {
    private BaseLiveRoomFragment$13 parent;

    BaseLiveRoomFragment$13$3(BaseLiveRoomFragment$13 task) {
        this.parent = task;
    }

    @Override
    public void run() {
        // All three must be non-null. Otherwise the icon keeps its current size, image and
        // visibility.
        if (this.parent.fragment.roomInfo != null && this.parent.fragment.treasureBoxIcon != null && this.parent.fragment.newTreasureBoxInfo != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.parent.fragment.treasureBoxIcon.getLayoutParams();
            layoutParams.height = Methods.dpToPx(50);
            layoutParams.width = Methods.dpToPx(50);
            // FIT_XY stretches the image to exactly 50×50 dp, ignoring its aspect ratio.
            this.parent.fragment.treasureBoxIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            this.parent.fragment.treasureBoxIcon.loadImage(this.parent.fragment.newTreasureBoxInfo.imageUrl, new LoadOptions(), null);
            // Only GONE is turned to VISIBLE, so an INVISIBLE icon stays hidden.
            if (this.parent.fragment.treasureBoxIcon.getVisibility() == View.GONE) {
                this.parent.fragment.treasureBoxIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
