/*
 * Runnable posted to the application handler that sets the loaded bitmap into the outer response's
 * image view slot.
 */
package com.meltavex.mini.android.friends;

import android.graphics.Bitmap;

class NearbyUserUtils$1$1 implements Runnable {
    private Bitmap bitmap;
    private NearbyUserUtils$1 outer;

    NearbyUserUtils$1$1(NearbyUserUtils$1 outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.outer.imageView.setImage(this.outer.position, this.bitmap);
    }
}
