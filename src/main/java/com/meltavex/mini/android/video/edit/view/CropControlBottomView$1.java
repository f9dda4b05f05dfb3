/*
 * Posted from CropControlBottomView.onMeasure: builds a loader for the current item size, decodes
 * its bitmaps on the UI thread, then sets loaded and invalidates so onDraw starts drawing them.
 */
package com.meltavex.mini.android.video.edit.view;

class CropControlBottomView$1 implements Runnable {
    private CropControlBottomView view;

    CropControlBottomView$1(CropControlBottomView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.imageLoader = new CropControlBottomView$ImageLoader(this.view.getContext(), this.view.itemWidth, this.view.itemHeight);
        this.view.imageLoader.loadImages();
        this.view.loaded = true;
        this.view.invalidate();
    }
}
