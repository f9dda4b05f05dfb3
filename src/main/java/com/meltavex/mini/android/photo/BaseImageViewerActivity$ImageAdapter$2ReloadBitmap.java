/*
 * Shows a loaded bitmap on one gallery page at full size, with no height cap. It calls
 * onPageBound, then posts itself on the activity handler. run then requests layout every 100 ms
 * until the view reports drawn or the activity is finishing.
 */
package com.meltavex.mini.android.photo;

import android.graphics.Bitmap;

import com.meltavex.mobile.android.network.talk.utils.L;

class BaseImageViewerActivity$ImageAdapter$2ReloadBitmap implements Runnable {
    private BaseImageViewerActivity$ImageAdapter adapter;
    private int position;
    private MultiTouchView view;

    @Override
    public void run() {
        if (this.view.drawn.get() || this.adapter.activity.isFinishing()) {
            this.adapter.activity.mHandler.removeCallbacks(this);
            return;
        }
        this.view.requestLayout();
        // Checks the flag again after the layout request so that a completed draw ends polling
        // without another post.
        if (this.view.drawn.get()) {
            this.adapter.activity.mHandler.removeCallbacks(this);
        } else {
            this.view.postDelayed(this, 100);
        }
    }

    public final void setBitmap(Bitmap bitmap) {
        this.view.setBitmap(bitmap, 1.0f, 1.0f);
        this.adapter.activity.onPageBound(this.view, this.position);
        L.log("image loader get bitmap(%d, %d)", Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight()));
        this.adapter.activity.mHandler.post(this);
    }
}
