/*
 * Wraps a bitmap so that only its left corners are drawn rounded, with an optional border. The
 * parent draws a full rounded rectangle, and this class then paints a plain rectangle from the
 * corner radius rightward, which squares off the right corners. The static converter turns any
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

public class LeftRoundedDrawable extends RoundedDrawable {
    private RectF leftBorderRect;
    private RectF leftRect;

    public LeftRoundedDrawable(Bitmap bitmap, float f, int i, int i2) {
        super(bitmap, f, i, i2);
    }

    /**
     * Null input is returned as null. A non-null scale type is applied to each newly built
     * drawable, and a null one leaves the scale type unset here.
     */
    public static Drawable toLeftRoundedDrawable(Drawable drawable, ImageView.ScaleType scaleType, float f, int i, int i2) {
        if (drawable == null) {
            return drawable;
        }
        // Each layer is rebuilt except ColorDrawables and layers that are already left-rounded,
        // which are reused as they are. Converting a transition twice therefore does not wrap its
        // bitmaps again.
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
            int numberOfLayers = transitionDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int i3 = 0; i3 < numberOfLayers; i3++) {
                Drawable drawable2 = transitionDrawable.getDrawable(i3);
                if (drawable2 instanceof ColorDrawable) {
                    drawableArr[i3] = drawable2;
                } else if (drawable2 instanceof LeftRoundedDrawable) {
                    drawableArr[i3] = drawable2;
                } else {
                    drawableArr[i3] = new LeftRoundedDrawable(drawableToBitmap(drawable2), f, i, i2);
                    if (scaleType != null) {
                        ((LeftRoundedDrawable) drawableArr[i3]).setScaleType(scaleType);
                    }
                }
            }
            return new TransitionDrawable(drawableArr);
        }
        Bitmap drawableToBitmap = drawableToBitmap(drawable);
        // If the drawable yields no bitmap, it is returned unchanged rather than wrapped.
        if (drawableToBitmap == null) {
            return drawable;
        }
        drawable = new LeftRoundedDrawable(drawableToBitmap, f, i, i2);
        if (scaleType == null) {
            return drawable;
        }
        ((LeftRoundedDrawable) drawable).setScaleType(scaleType);
        return drawable;
    }

    @Override
    protected final void updateRects() {
        // The parent must recompute contentRect and borderRect first, because the overlay
        // rectangles are sized from them.
        super.updateRects();
        this.leftRect = new RectF(this.mCornerRadius, 0.0f, this.contentRect.width(), this.contentRect.height());
        this.leftBorderRect = new RectF(this.mCornerRadius, 0.0f, this.borderRect.width(), this.borderRect.height());
    }

    @Override
    public void draw(Canvas canvas) {
        // With a border, the border shape goes down first and the bitmap on top. The inner radius
        // shrinks by the border width and is floored at zero: radius 10 with border 3 gives 7, and
        // radius 2 with border 3 gives 0.
        if (this.mBorderWidth > 0) {
            canvas.drawRoundRect(this.borderRect, this.mCornerRadius, this.mCornerRadius, this.borderPaint);
            canvas.drawRect(this.leftBorderRect, this.borderPaint);
            canvas.drawRoundRect(this.contentRect, Math.max(this.mCornerRadius - ((float) this.mBorderWidth), 0.0f), Math.max(this.mCornerRadius - ((float) this.mBorderWidth), 0.0f), this.bitmapPaint);
            canvas.drawRect(this.leftRect, this.bitmapPaint);
            return;
        }
        canvas.drawRoundRect(this.contentRect, this.mCornerRadius, this.mCornerRadius, this.bitmapPaint);
        canvas.drawRect(this.leftRect, this.bitmapPaint);
    }
}
