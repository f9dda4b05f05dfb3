/*
 * An ImageView that draws nothing when it has no drawable, or when its drawable is a
 * BitmapDrawable whose bitmap is null or recycled. Otherwise it draws as usual, which avoids
 * drawing a recycled bitmap, something Canvas rejects with an exception.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RenRenImageView extends ImageView {
    public RenRenImageView(Context context) {
        super(context);
    }

    public RenRenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Skip drawing when the bitmap is missing or already recycled
        if (d instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
        }
        // Drawables that are not BitmapDrawable are not checked and reach ImageView drawing
        // unchanged.
        super.onDraw(canvas);
    }
}
