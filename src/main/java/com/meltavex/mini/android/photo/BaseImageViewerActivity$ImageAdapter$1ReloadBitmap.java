/*
 * Binds a loaded bitmap to one gallery page, then polls until the page has drawn. setBitmap caps
 * the height, hands the bitmap to the MultiTouchView, calls the activity's onPageBound hook and
 * posts itself on the activity handler. run then requests layout again every 100 ms until the
 * view's drawn flag is set or the activity is finishing.
 */
package com.meltavex.mini.android.photo;

import android.graphics.Bitmap;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mobile.android.network.talk.utils.L;

class BaseImageViewerActivity$ImageAdapter$1ReloadBitmap implements Runnable {
    private BaseImageViewerActivity$ImageAdapter adapter;
    private int position;
    private MultiTouchView view;

    BaseImageViewerActivity$ImageAdapter$1ReloadBitmap(BaseImageViewerActivity$ImageAdapter imageAdapter, MultiTouchView multiTouchView, int position) {
        this.adapter = imageAdapter;
        this.view = multiTouchView;
        this.position = position;
    }

    // Keeps relayouting the view until it has been drawn
    @Override
    public void run() {
        // A finishing activity also ends the loop, so polling does not outlive the screen.
        if (this.view.drawn.get() || this.adapter.activity.isFinishing()) {
            this.adapter.activity.mHandler.removeCallbacks(this);
            return;
        }
        this.view.requestLayout();
        // Checks the flag again so that a draw completed meanwhile stops the loop without another
        // post.
        if (this.view.drawn.get()) {
            this.adapter.activity.mHandler.removeCallbacks(this);
        } else {
            // The first run comes through the activity handler; every later run is posted on the
            // view, 100 ms apart.
            this.view.postDelayed(this, 100L);
        }
    }

    public final void setBitmap(Bitmap bitmap) {
        if (bitmap.getHeight() > 2048) {
            // Scales to a height of 2048 and keeps the aspect ratio with integer division: a
            // 1000x4096 bitmap becomes 500x2048.
            bitmap = ImageUtil.scale(bitmap, (bitmap.getWidth() * 2048) / bitmap.getHeight(), 2048);
        }
        this.view.setBitmap(bitmap, 1.0f, 1.0f);
        this.adapter.activity.onPageBound(this.view, this.position);
        L.log("image loader get bitmap(%d, %d)", Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight()));
        this.adapter.activity.mHandler.post(this);
    }
}
