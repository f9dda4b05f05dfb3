/*
 * Displays one bitmap that can be zoomed, dragged and rotated, drawing it through a display matrix
 * made of a base matrix followed by a supplementary matrix. The base matrix fits the bitmap to the
 * screen width, centers it vertically and applies the total rotation; the supplementary matrix
 * holds the user's scale and pan. Each mutation changes one of these, calls updateDisplayMatrix
 * and invalidates, and onDraw only concatenates the result. Bounds come from the stored screen
 * size rather than the view's own size, and the animation runnables post their frames through
 * mHandler.
 */
package com.meltavex.mini.android.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.utils.L;
import com.meltavex.mini.android.utils.Variables;

import java.util.concurrent.atomic.AtomicBoolean;

public class MultiTouchView extends View {
    /**
     * Package-visible so the zoom runnables can post their next frame; a Handler built this way
     * uses the looper of the thread that constructs the view.
     */
    Handler mHandler = new Handler();
    private Matrix baseMatrix = new Matrix();
    private Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch buffer reused by getMatrixValue; index 0 is a matrix's X scale and index 4 its Y
     * scale.
     */
    private final float[] matrixValues = new float[9];
    private Bitmap bitmap = null;
    /**
     * Set true by onDraw when a live bitmap was drawn, and false when there was nothing to draw.
     */
    public AtomicBoolean drawn = new AtomicBoolean(false);
    private float focusX;
    private float focusY;
    /**
     * Rotation in degrees. It grows by 90 per quarter turn, is never normalised, and is kept
     * across setBitmap calls.
     */
    private int rotation = 0;

    public MultiTouchView(Context context) {
        super(context);
        init();
    }

    public MultiTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(this.matrixValues);
        return this.matrixValues[index];
    }

    private void translateBy(float dx, float dy) {
        this.suppMatrix.postTranslate(dx, dy);
    }

    private void init() {
        setClickable(false);
        setLongClickable(false);
    }

    private void updateDisplayMatrix() {
        this.displayMatrix.set(this.baseMatrix);
        // The base transform is applied first, so the user's scale and pan act on the already
        // fitted and rotated image.
        this.displayMatrix.postConcat(this.suppMatrix);
    }

    /**
     * Returns the usable width and height: the screen size with the status bar height taken off
     * the height.
     */
    protected static Pair getScaleBounds() {
        float width = Variables.screenWidthForPortrait;
        float height = Variables.screenHeightForPortrait;
        int statusBarHeight = Variables.getStatusBarHeight();
        Display defaultDisplay = ((WindowManager) RenrenApplication.getContext().getSystemService("window")).getDefaultDisplay();
        // In landscape the stored screen sizes are swapped
        if ((defaultDisplay.getRotation() == 1 || defaultDisplay.getRotation() == 3) && width < height) {
            float swap = width;
            width = height;
            height = swap;
        }
        return new Pair(Float.valueOf(width), Float.valueOf(height - statusBarHeight));
    }

    private void fitBitmapToView() {
        this.baseMatrix.reset();
        if (this.bitmap == null) {
            return;
        }
        float intrinsicWidth;
        float intrinsicHeight;
        // Odd quarter turns put the bitmap on its side, so its width and height swap for fitting.
        if ((this.rotation + 180) % 180 != 0) {
            intrinsicWidth = (float) this.bitmap.getHeight();
            intrinsicHeight = (float) this.bitmap.getWidth();
        } else {
            intrinsicWidth = (float) this.bitmap.getWidth();
            intrinsicHeight = (float) this.bitmap.getHeight();
        }
        // A 1000x500 bitmap in 1080x1800 bounds gets scale 1.08 and a vertical offset of (1800 -
        // 540) / 2 = 630.
        float scale = ((Float) getScaleBounds().first).floatValue() / intrinsicWidth;
        float offsetY = (((Float) getScaleBounds().second).floatValue() - (intrinsicHeight * scale)) / 2.0f;
        this.baseMatrix.postScale(scale, scale);
        this.baseMatrix.postTranslate(0.0f, offsetY);
    }

    public final void zoomTo(float scale, float x, float y) {
        if (this.bitmap != null) {
            this.mHandler.post(new MultiTouchView$ZoomRunnable(this, getMatrixValue(this.suppMatrix, 0), getMatrixValue(this.suppMatrix, 4), scale, x, y));
        }
    }

    public final void scaleTo(float scaleX, float scaleY, float px, float py, MultiTouchView$Options options) {
        if (this.bitmap != null) {
            float scale = getScale();
            // Each factor is the target scale over the current scale, so the supplementary scale
            // ends at scaleX and scaleY; going from 1.2 to 1.5 uses a factor of 1.25 about the
            // pivot.
            this.suppMatrix.postScale(scaleX / scale, scaleY / getMatrixValue(this.suppMatrix, 4), px, py);
            RectF displayRect = getDisplayRect();
            float height = displayRect.height();
            float width = displayRect.width();
            float deltaY = 0.0f;
            float viewHeight = ((Float) getScaleBounds().second).floatValue();
            float deltaX = 0.0f;
            float viewWidth = ((Float) getScaleBounds().first).floatValue();
            // Center the image when it is smaller than the view, otherwise keep its edges inside the view
            if (height < viewHeight) {
                // A 500-high image with its top at 100 in 1700-high bounds moves by 600 - 100 =
                // 500, so its top sits at 600.
                deltaY = ((viewHeight - height) / 2.0f) - displayRect.top;
            } else if (displayRect.top > ((float) getTop())) {
                deltaY = -displayRect.top;
            } else if (displayRect.bottom < ((float) getBottom())) {
                deltaY = viewHeight - displayRect.bottom;
            }
            if (width < viewWidth) {
                deltaX = ((viewWidth - width) / 2.0f) - displayRect.left;
            } else if (displayRect.left > ((float) getLeft())) {
                deltaX = -displayRect.left;
            } else if (displayRect.right < ((float) getRight())) {
                deltaX = viewWidth - displayRect.right;
            }
            L.log("delta (%f, %f)", Float.valueOf(deltaX), Float.valueOf(deltaY));
            translateBy(deltaX, deltaY);
            updateDisplayMatrix();
            invalidate();
        }
    }

    public final void scaleCentered(float scale, float px, float py, MultiTouchView$Options options) {
        scaleTo(scale, scale, px, py, null);
    }

    public final void dragBy(float dx, float dy, EdgeEffectCompat topEdge, EdgeEffectCompat bottomEdge) {
        // Acts only when some movement is nonzero; a zero drag leaves the matrices and edge
        // effects untouched.
        if (Float.compare(Math.abs(dx), Math.abs(Float.MIN_VALUE)) >= 0 || Float.compare(Math.abs(dy), Math.abs(Float.MIN_VALUE)) >= 0) {
            RectF displayRect = getDisplayRect();
            float viewHeight = ((Float) getScaleBounds().second).floatValue();
            // An image shorter than the bounds cannot move vertically; horizontal movement is
            // never limited here.
            if (displayRect == null || displayRect.height() < viewHeight) {
                dy = 0.0f;
            } else {
                // Stop at the vertical edges and show the overscroll glow instead
                if (dy > 0.0f && displayRect.top + dy > ((float) getTop())) {
                    // The pull strength is the overshoot as a fraction of the height, and the
                    // opposite edge is released so that only one edge glows.
                    topEdge.onPull(dy / viewHeight);
                    if (!bottomEdge.isFinished()) {
                        bottomEdge.onRelease();
                    }
                    // Clamps so the top lands exactly at getTop(): a top of -20 with dy 50 becomes
                    // dy 20.
                    dy = ((float) getTop()) - displayRect.top;
                } else if (dy < 0.0f && displayRect.bottom + dy < ((float) getBottom())) {
                    bottomEdge.onPull((-dy) / viewHeight);
                    if (!topEdge.isFinished()) {
                        topEdge.onRelease();
                    }
                    dy = ((float) getBottom()) - displayRect.bottom;
                }
            }
            translateBy(dx, dy);
            updateDisplayMatrix();
            invalidate();
        }
    }

    public final void rotateBy(int quarterTurns) {
        // Because the rotation is cumulative, the base matrix is rebuilt and rotated by the total
        // about the origin. This can push the image off screen until the recentering below.
        this.rotation += quarterTurns * 90;
        fitBitmapToView();
        this.baseMatrix.postRotate((float) this.rotation);
        updateDisplayMatrix();
        if (this.bitmap == null) {
            updateDisplayMatrix();
            invalidate();
        } else {
            // Uses the same centering and edge rules as scaleTo, but measured against 0 and the
            // bounds; the supplementary zoom and pan are kept.
            RectF displayRect = getDisplayRect();
            float height = displayRect.height();
            float width = displayRect.width();
            float deltaY = 0.0f;
            float viewHeight = ((Float) getScaleBounds().second).floatValue();
            float deltaX = 0.0f;
            float viewWidth = ((Float) getScaleBounds().first).floatValue();
            if (height < viewHeight) {
                deltaY = ((viewHeight - height) / 2.0f) - displayRect.top;
            } else if (displayRect.top > 0.0f) {
                deltaY = -displayRect.top;
            } else if (displayRect.bottom < viewHeight) {
                deltaY = viewHeight - displayRect.bottom;
            }
            if (width < viewWidth) {
                deltaX = ((viewWidth - width) / 2.0f) - displayRect.left;
            } else if (displayRect.left > 0.0f) {
                deltaX = -displayRect.left;
            } else if (displayRect.right < viewWidth) {
                deltaX = viewWidth - displayRect.right;
            }
            if (!(deltaX == 0.0f && deltaY == 0.0f)) {
                translateBy(deltaX, deltaY);
                updateDisplayMatrix();
                invalidate();
            }
        }
        invalidate();
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A recycled bitmap cannot be drawn, so after recycleBitmap every frame is empty and drawn
        // stays false.
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            this.drawn.set(false);
            return;
        }
        this.drawn.set(true);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        canvas.save();
        // save and restore keep the display matrix from affecting any later drawing on this
        // canvas.
        canvas.concat(this.displayMatrix);
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
        canvas.restore();
    }

    public final float getScale() {
        return getMatrixValue(this.suppMatrix, 0);
    }

    public final float getMaxScale() {
        // 2.5 once a bitmap is set and 1 without one; nothing in this class enforces it.
        return this.bitmap == null ? 1.0f : 2.5f;
    }

    public final void rotateRight() {
        rotateBy(1);
    }

    public final void recycleBitmap() {
        // The reference is kept, so getBitmap still returns the recycled bitmap.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
    }

    /**
     * scaleX and scaleY become absolute starting scales, applied about the centre of the bounds
     * after the view is reset around the new bitmap.
     */
    public void setBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        assert bitmap != null;
        this.focusX = scaleX;
        this.focusY = scaleY;
        resetWithBitmap(bitmap);
        updateDisplayMatrix();
        Pair scaleBounds = getScaleBounds();
        scaleTo(this.focusX, this.focusY, ((Float) scaleBounds.first).floatValue() / 2.0f, ((Float) scaleBounds.second).floatValue() / 2.0f, null);
    }

    public void setBitmapWithMax(Bitmap bitmap, int maxWidth, int maxHeight) {
        assert bitmap != null;
        resetWithBitmap(bitmap);
        Pair scaleBounds = getScaleBounds();
        float centerX = ((Float) scaleBounds.first).floatValue() / 2.0f;
        float centerY = ((Float) scaleBounds.second).floatValue() / 2.0f;
        RectF displayRect = getDisplayRect();
        // Scales so the displayed size becomes maxWidth by maxHeight; shown at 1080x540 with
        // limits of 540x270, both factors are 0.5. The supplementary matrix was just reset, so
        // scaleTo sees scale 1 and uses these factors directly.
        scaleTo(((float) maxWidth) / displayRect.width(), ((float) maxHeight) / displayRect.height(), centerX, centerY, null);
        updateDisplayMatrix();
        requestLayout();
    }

    private void resetWithBitmap(Bitmap bitmap) {
        // Clears both matrices but keeps the rotation, so a new bitmap appears with the current
        // total rotation and no zoom or pan.
        this.bitmap = bitmap;
        this.baseMatrix.reset();
        this.suppMatrix.reset();
        fitBitmapToView();
        this.baseMatrix.postRotate((float) this.rotation);
    }

    public final RectF getDisplayRect() {
        RectF rectF;
        // With no bitmap an empty rect is returned, so every size comparison treats the image as
        // smaller than the bounds.
        if (this.bitmap == null) {
            rectF = new RectF();
        } else {
            // Recombines the matrices first, so the rect reflects the latest base and
            // supplementary changes.
            updateDisplayMatrix();
            Matrix matrix = this.displayMatrix;
            rectF = new RectF(0.0f, 0.0f, (float) this.bitmap.getWidth(), (float) this.bitmap.getHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    public final float getOverflowLeft() {
        // How far the image hangs past the left edge of the bounds, or 0 when it does not.
        return this.bitmap == null ? 0.0f : Math.max(-getDisplayRect().left, 0.0f);
    }

    public final float getOverflowRight() {
        // How far the image extends past the right edge of the bounds, or 0 when it does not.
        return this.bitmap == null ? 0.0f : Math.max(getDisplayRect().right - ((Float) getScaleBounds().first).floatValue(), 0.0f);
    }
}
