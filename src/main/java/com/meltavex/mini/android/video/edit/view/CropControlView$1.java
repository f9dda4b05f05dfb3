/*
 * Runnable posted by CropControlView that hands the given list of frame thumbnail paths to the
 * view's bottom thumbnail strip through setImages.
 */
package com.meltavex.mini.android.video.edit.view;

import java.util.ArrayList;

class CropControlView$1 implements Runnable {
    private CropControlView cropControlView;
    private ArrayList frameList;

    CropControlView$1(CropControlView cropControlView, ArrayList frameList) {
        this.cropControlView = cropControlView;
        this.frameList = frameList;
    }

    @Override
    public void run() {
        // Runs on the bottom list view's message queue, which is the UI thread, so the strip is
        // updated there.
        this.cropControlView.bottomListView.setImages(this.frameList);
    }
}
