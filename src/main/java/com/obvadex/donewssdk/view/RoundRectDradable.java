/*
 * A Drawable that fills its bounds with an anti-aliased rounded rectangle, white by default with a
 * 20 px radius at each corner. onBoundsChange rebuilds the RoundRectShape from the four corner
 * radii and sizes it to the new bounds. draw then paints that shape offset to the bounds' top-left
 * corner. SplashView uses it as the skip button's background.
 */
package com.obvadex.donewssdk.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundRectDradable extends Drawable {

    private static final float DEFAULT_RADIUS = 20;

    private RoundRectShape shape;
    private float[] radii;
    /**
     * This paint holds the color, alpha and color filter. setAlpha and setColorFilter change it
     * directly, so they take effect on the next draw without rebuilding the shape.
     */
    private Paint mPaint = new Paint();

    private int mColor;

    private float radiusTopLeft = DEFAULT_RADIUS;
    private float radiusTopRight = DEFAULT_RADIUS;
    private float radiusBottomRight = DEFAULT_RADIUS;
    private float radiusBottomLeft = DEFAULT_RADIUS;
    private int alphaValue = -1;

    public RoundRectDradable() {
        mColor = Color.WHITE;
        mPaint.setColor(mColor);
        mPaint.setAntiAlias(true);
    }


    private void setRadiusTopLeft(float radiusTopLeft) {
        this.radiusTopLeft = radiusTopLeft;
    }

    private void setRadiusTopRight(float radiusTopRight) {
        this.radiusTopRight = radiusTopRight;
    }

    private void setRadiusBottomRight(float radiusBottomRight) {
        this.radiusBottomRight = radiusBottomRight;
    }

    private void setRadiusBottomLeft(float radiusBottomLeft) {
        this.radiusBottomLeft = radiusBottomLeft;
    }

    private void setAlphaValue(int alphaValue) {
        this.alphaValue = alphaValue;
    }

    private float getRadiusTopLeft() {
        return radiusTopLeft;
    }

    private float getRadiusTopRight() {
        return radiusTopRight;
    }

    private float getRadiusBottomRight() {
        return radiusBottomRight;
    }

    private float getRadiusBottomLeft() {
        return radiusBottomLeft;
    }


    private int getAlphaValue() {
        return alphaValue;
    }

    private void buildShape() {
        radii = new float[] {
                radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight,
                radiusBottomLeft, radiusBottomRight
        };
        shape = new RoundRectShape(radii, null, null);
    }

    private void setColor(int mColor) {
        this.mColor = mColor;
        // Paint.setColor also replaces the alpha with the color's own alpha, so an earlier
        // setAlpha value is overwritten.
        mPaint.setColor(mColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The shape draws from the origin, so the canvas is moved to the bounds' corner.
        // restoreToCount then puts back the caller's matrix.
        int count = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Relies on shape having been built already, which in this class happens in onBoundsChange
        // or buildShape.
        shape.draw(canvas, mPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the pixels outside the rounded corners are left untouched, so the
        // drawable never fully covers its bounds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // RoundRectShape takes eight values, an x and a y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left.
        radii = new float[] {
                radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight,
                radiusBottomLeft, radiusBottomLeft
        };
        shape = new RoundRectShape(radii, null, null);
        // For example, bounds (10, 20, 210, 80) resize the shape to 200 by 60, and draw then
        // offsets it by (10, 20).
        shape.resize(bounds.right-bounds.left, bounds.bottom-bounds.top);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }


}
