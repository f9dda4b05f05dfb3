/*
 * Holds a box's edges and the bitmap drawn inside it; updateFromView fills both from a position
 * array and a snapshot of a view.
 */
package com.meltavex.mini.android.video.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;

// chart的模型类，记录了框的数据 

public class VideoStampMergeHelper$ChartModel {
    public int left, top, right, bottom;
    public Bitmap bitmap;

    /**
     * pos is read in the order left, top, right, bottom; a null or non-visible view leaves the
     * previous bitmap in place.
     */
    public final void updateFromView(View view, int[] pos) {
        this.left = pos[0];
        this.top = pos[1];
        this.right = pos[2];
        this.bottom = pos[3];
        if (view != null && view.getVisibility() == View.VISIBLE) {
            this.bitmap = VideoStampMergeHelper.captureView(view);
        }
    }

    public final void loadDefaultBitmap(int i) {
        this.bitmap = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2130840193);
    }
}
