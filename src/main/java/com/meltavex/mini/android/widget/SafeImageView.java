/*
 * Extends ImageView to track the bitmap last passed to setImageBitmap and recycle it when a
 * different bitmap replaces it. Bitmaps set through other setters, such as setImageDrawable, are
 * not tracked.
 */
package com.meltavex.mini.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SafeImageView extends ImageView {

    public SafeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeImageView(Context context) {
        super(context);
    }

    public SafeImageView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    /**
     * Holds the last bitmap given to setImageBitmap; the view treats it as its own and recycles it
     * later.
     */
    private Bitmap currentBitmap;

    // Recycles the previously shown bitmap once it is replaced
    @Override
    public void setImageBitmap(Bitmap bm) {
        // The new bitmap is installed first, so the view no longer draws the old one when it is
        // recycled.
        super.setImageBitmap(bm);
        // Setting the same bitmap again does not recycle it, and a null bm clears the tracking
        // without recycling anything.
        if (currentBitmap != null && currentBitmap != bm) {
            try {
                currentBitmap.recycle();
                currentBitmap = null;
            } catch (Exception e) {
            }
        }
        currentBitmap = bm;
    }
}
