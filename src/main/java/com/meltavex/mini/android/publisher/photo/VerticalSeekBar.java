/*
 * SeekBar drawn and operated vertically by swapping width and height. Measurement passes the specs
 * swapped, size changes are forwarded swapped, drawing rotates the canvas, and touch positions
 * along the height set the progress.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public VerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Draws the horizontal bar rotated by -90 degrees
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90.0f);
        // After the -90° rotation, translating by -height moves the drawing back into view with
        // the bar's start at the bottom.
        canvas.translate((float) (-getHeight()), 0.0f);
        super.onDraw(canvas);
    }

    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures against swapped specs, then the result is swapped back. The view
        // fills width by height while the superclass lays out a bar as long as the view is tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass sees the height as its width, so the track length follows the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE.
            case 0:
            case 1:
            case 2:
                // Inverts Y so the top gives max and the bottom gives 0. Example: max 100, height
                // 400, y 100 gives 100 - 25 = 75. Touches outside the view fall out of range, and
                // setProgress clamps them.
                setProgress(getMax() - ((int) ((((float) getMax()) * motionEvent.getY()) / ((float) getHeight()))));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            default:
                break;
        }
        // Every event is consumed while enabled, including actions that do not change progress.
        return true;
    }
}
