/*
 * Runnable that BitmapRunnable posts to its view; when it runs, it wraps the owner's bitmap in a
 * BitmapDrawable and applies it to that view.
 */
package com.meltavex.mini.android.live.util;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class BitmapRunnable$1 implements Runnable {
    private BitmapRunnable owner;

    BitmapRunnable$1(BitmapRunnable ownerv) {
        owner = ownerv;
    }
    
    @Override
    public void run() {
        // A plain view gets the bitmap as its background. An ImageView instead shows it as its
        // image, center-cropped to fill its bounds.
        if (!(owner.mView instanceof ImageView)) {
            owner.mView.setBackgroundDrawable(new BitmapDrawable(owner.mContext.getResources(),owner.mBitmap));
        }else {
            ((ImageView)owner.mView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ImageView)owner.mView).setImageDrawable(new BitmapDrawable(owner.mContext.getResources(),owner.mBitmap));
        }
    }

}
