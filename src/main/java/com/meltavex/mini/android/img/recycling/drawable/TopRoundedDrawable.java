/*
 * Wraps a bitmap so that only its top corners are drawn rounded, with an optional border. The
 * parent draws a full rounded rectangle, and this class then paints a plain rectangle from the
 * corner radius downward, which squares off the bottom corners. The static converter turns any
 * drawable into this form, including each layer of a TransitionDrawable.
 */
package com.meltavex.mini.android.img.recycling.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class TopRoundedDrawable extends RoundedDrawable {
    private RectF topBorderRect;
    private RectF topRect;

    public TopRoundedDrawable(Bitmap bitmap, float f, int i, int i2) {
        super(bitmap, f, i, i2);
    }

    /**
     * Null input is returned as null. A non-null scale type is set on each newly built drawable,
     * and a null one leaves the scale type unset here.
     */
    public static Drawable toTopRoundedDrawable(Drawable drawable, ImageView.ScaleType scaleType, float f, int i, int i2) {
        if (drawable == null) {
            return drawable;
        }
        // ColorDrawables and layers that are already top-rounded are kept as they are, and every
        // other layer is rebuilt. A transition converted twice is therefore not wrapped again.
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
            int numberOfLayers = transitionDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int i3 = 0; i3 < numberOfLayers; i3++) {
                Drawable drawable2 = transitionDrawable.getDrawable(i3);
                if (drawable2 instanceof ColorDrawable) {
                    drawableArr[i3] = drawable2;
                } else if (drawable2 instanceof TopRoundedDrawable) {
                    drawableArr[i3] = drawable2;
                } else {
                    drawableArr[i3] = new TopRoundedDrawable(drawableToBitmap(drawable2), f, i, i2);
                    if (scaleType != null) {
                        ((TopRoundedDrawable) drawableArr[i3]).setScaleType(scaleType);
                    }
                }
            }
            return new TransitionDrawable(drawableArr);
        }
        Bitmap drawableToBitmap = drawableToBitmap(drawable);
        // A drawable that yields no bitmap is handed back unchanged.
        if (drawableToBitmap == null) {
            return drawable;
        }
        drawable = new TopRoundedDrawable(drawableToBitmap, f, i, i2);
        if (scaleType == null) {
            return drawable;
        }
        ((TopRoundedDrawable) drawable).setScaleType(scaleType);
        return drawable;
    }

    @Override
    protected final void updateRects() {
        // The parent has to refresh contentRect and borderRect before the overlay rectangles are
        // sized from them.
        super.updateRects();
        this.topRect = new RectF(0.0f, this.mCornerRadius, this.contentRect.width(), this.contentRect.height());
        this.topBorderRect = new RectF(0.0f, this.mCornerRadius, this.borderRect.width(), this.borderRect.height());
    }

    @Override
    public void draw(Canvas canvas) {
        // The border is painted first and the bitmap over it. The inner radius is the corner
        // radius minus the border width, floored at zero: radius 8 with border 2 gives 6, and
        // radius 1 with border 2 gives 0.
        if (this.mBorderWidth > 0) {
            canvas.drawRoundRect(this.borderRect, this.mCornerRadius, this.mCornerRadius, this.borderPaint);
            canvas.drawRect(this.topBorderRect, this.borderPaint);
            canvas.drawRoundRect(this.contentRect, Math.max(this.mCornerRadius - ((float) this.mBorderWidth), 0.0f), Math.max(this.mCornerRadius - ((float) this.mBorderWidth), 0.0f), this.bitmapPaint);
            canvas.drawRect(this.topRect, this.bitmapPaint);
            return;
        }
        canvas.drawRoundRect(this.contentRect, this.mCornerRadius, this.mCornerRadius, this.bitmapPaint);
        canvas.drawRect(this.topRect, this.bitmapPaint);
    }
}
