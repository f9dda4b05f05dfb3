/*
 * Runs on the UI thread and shows the treasure box. It resizes treasureBoxImage to 50 dp square,
 * stretches the picture to fill it, and loads the URL that LiveRecorderActivity$14 stored in
 * activityInfo.activityName.
 */
package com.meltavex.mini.android.live.recorder;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;
import android.view.View;

class LiveRecorderActivity$14$2 implements Runnable {
    private LiveRecorderActivity$14 response;

    LiveRecorderActivity$14$2(LiveRecorderActivity$14 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.activity.treasureBoxImage != null && this.response.activity.activityInfo != null) {
            // The cast requires the image's parent to be a RelativeLayout. The existing params
            // object is edited in place.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.response.activity.treasureBoxImage.getLayoutParams();
            layoutParams.height = Methods.dpToPx(50);
            layoutParams.width = Methods.dpToPx(50);
            // FIT_XY scales the loaded image to the 50 by 50 dp box on both axes, without keeping
            // its aspect ratio.
            this.response.activity.treasureBoxImage.setScaleType(ImageView.ScaleType.FIT_XY);
            this.response.activity.treasureBoxImage.loadImage(this.response.activity.activityInfo.activityName, new LoadOptions(), null);
            // Only GONE is switched to VISIBLE, so a view that was left INVISIBLE stays that way.
            if (this.response.activity.treasureBoxImage.getVisibility() == View.GONE) {
                this.response.activity.treasureBoxImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
