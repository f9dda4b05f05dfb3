/*
 * Freehand drawing surface driven by handleTouch, which the owner must call with each touch event.
 * A first touch starts a new Stroke in the current color. Moves extend its path with
 * midpoint-smoothed quadratic curves, and lifting the finger appends it to strokes. onDraw paints
 * the committed strokes oldest first, then the stroke in progress. undo removes the newest
 * committed stroke and returns the color of the one now last.
 */
package com.meltavex.mini.android.ui.emotion.privacyimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class CanvasView extends View {
    /**
     * Left at 0, the same value mode starts with and is reset to on each first touch.
     */
    private static int modeSingleTouch;
    private static int modeMultiTouch = 1;
    private static final float brushWidth = 10.0f;
    private static final float brushMinWidth = 1.0f;
    private Stroke currentStroke;
    /**
     * -65536 is 0xFFFF0000, opaque red, so strokes are red until setColor is called.
     */
    private int strokeColor = -65536;
    /**
     * Ordered oldest first; undo always removes from the end.
     */
    private ArrayList<Stroke> strokes = new ArrayList<>();
    private Paint paint = new Paint();
    private Point lastPoint = null;
    private Point downPoint = null;
    private boolean isDrawing = false;
    private int mode = 0;

    public CanvasView(Context context) {
        super(context);
    }

    public CanvasView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public CanvasView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void startStroke(float f, float f2) {
        try {
            StringBuilder sb = new StringBuilder("canvas touch start:X");
            sb.append(f).append("----Y:").append(f2);
            this.currentStroke = new Stroke(this.strokeColor);
            this.lastPoint = new Point((int) f, (int) f2);
            if (this.currentStroke.path != null) {
                this.currentStroke.path.moveTo(this.lastPoint.x, this.lastPoint.y);
                this.currentStroke.path.lineTo(this.lastPoint.x, this.lastPoint.y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void continueStroke(float f, float f2) {
        int i = this.lastPoint != null ? this.lastPoint.x : 0;
        int i2 = this.lastPoint != null ? this.lastPoint.y : 0;
        if (!(this.currentStroke == null || this.currentStroke.path == null)) {
            this.currentStroke.path.quadTo(i, i2, (i + f) / 2.0f, (i2 + f2) / 2.0f);
        }
        if (this.lastPoint != null) {
            this.lastPoint.x = (int) f;
            this.lastPoint.y = (int) f2;
        }
    }

    private void finishStroke() {
        if (this.strokes != null) {
            this.strokes.add(this.currentStroke);
        }
        this.currentStroke = null;
        this.lastPoint = null;
    }

    public final int getColor() {
        return this.strokeColor;
    }

    /**
     * Returns -1 when the list is empty, or when the last entry is null or has no paint, and then
     * nothing is removed. Otherwise it removes the last stroke. Example: with strokes [red, blue],
     * blue is removed and red's color is returned. Removing the only stroke returns -1.
     */
    public final int undo() {
        if (this.strokes == null) {
            return -1;
        }
        if (this.strokes.size() == 0) {
            return -1;
        }
        if (this.strokes.get(this.strokes.size() - 1) == null) {
            return -1;
        }
        if (this.strokes.get(this.strokes.size() - 1).paint == null) {
            return -1;
        }
        this.strokes.remove(this.strokes.size() - 1);
        // postInvalidate asks for a redraw without the removed stroke and may be called from
        // outside the UI thread.
        postInvalidate();
        if (this.strokes.size() == 0) {
            return -1;
        }
        return this.strokes.get(this.strokes.size() - 1).paint.getColor();
    }

    public final boolean canUndo() {
        return this.strokes != null && this.strokes.size() != 0;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        // Committed strokes are drawn first, so the stroke in progress always appears on top.
        if (this.strokes == null) {
            return;
        }
        Iterator<Stroke> it = this.strokes.iterator();
        if (it == null) {
            return;
        }
        while (it.hasNext()) {
            Stroke next = it.next();
            // Null entries are skipped; one is added when a finger-up arrives with no stroke in
            // progress.
            if (next != null) {
                next.draw(canvas);
            }
        }
        if (this.currentStroke != null) {
            this.currentStroke.draw(canvas);
        }
    }

    /**
     * Each Stroke takes its color when it is created, so a new color applies only to strokes
     * started afterward.
     */
    public void setColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.paint.setColor(strokeColor);
    }

    /**
     * A null event is ignored. Coordinates are taken from the event's first pointer.
     */
    public final void handleTouch(MotionEvent motionEvent) {
        float f;
        float f2;
        if (motionEvent == null) {
            return;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Masking with 255 removes the pointer index, so 0 is down, 1 up, 2 move, 5 a second
        // pointer going down, and 6 that pointer going up.
        switch (motionEvent.getAction() & 255) {
            case 0:
                // Each new gesture starts back in single-touch mode, which clears a multi-touch
                // state left by the previous gesture.
                this.mode = 0;
                try {
                    StringBuilder sb = new StringBuilder("canvas touch start:X");
                    sb.append(x).append("----Y:").append(y);
                    this.currentStroke = new Stroke(this.strokeColor);
                    this.lastPoint = new Point((int) x, (int) y);
                    if (this.currentStroke.path != null) {
                        // moveTo and lineTo to the same point give the path a dot, so a tap with
                        // no move still leaves a mark.
                        this.currentStroke.path.moveTo(this.lastPoint.x, this.lastPoint.y);
                        this.currentStroke.path.lineTo(this.lastPoint.x, this.lastPoint.y);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postInvalidate();
                return;
            case 1:
                if (this.strokes != null) {
                    // Adds the stroke even if it is null; onDraw skips such entries.
                    this.strokes.add(this.currentStroke);
                }
                this.currentStroke = null;
                this.lastPoint = null;
                postInvalidate();
                return;
            case 2:
                // Moves are ignored once a second pointer has gone down
                if (this.mode != modeMultiTouch) {
                    // The path curves through the previous point to the midpoint of the new
                    // segment. Example: last point (10,10) and event (20,30) give control (10,10)
                    // and end (15,20).
                    if (this.lastPoint != null) {
                        f = this.lastPoint.x;
                        f2 = this.lastPoint.y;
                    } else {
                        f = 0.0f;
                        f2 = 0.0f;
                    }
                    if (!(this.currentStroke == null || this.currentStroke.path == null)) {
                        this.currentStroke.path.quadTo(f, f2, (x + f) / 2.0f, (y + f2) / 2.0f);
                    }
                    if (this.lastPoint != null) {
                        // Coordinates are cut to whole pixels, so later curves start from the
                        // integer part of the touch position.
                        this.lastPoint.x = (int) x;
                        this.lastPoint.y = (int) y;
                    }
                    postInvalidate();
                    return;
                }
                return;
            // On cancel the stroke in progress stays uncommitted but is still drawn, until the
            // next first touch replaces it.
            case 3:
            case 4:
            default:
                return;
            case 5:
                // From here until the next first touch, moves are ignored, but lifting the finger
                // still commits the stroke.
                this.mode = modeMultiTouch;
                return;
            // Lifting the second pointer does not restore single-touch mode.
            case 6:
                return;
        }
    }
}
