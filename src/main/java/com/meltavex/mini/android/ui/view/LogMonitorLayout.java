/*
 * A frame layout that the user can drag with a finger. It sees every touch before its children do.
 * When a press starts on the padding border, or anywhere if edge-only moving is off, it swallows
 * the whole gesture and reports the raw-screen delta of each move step to the registered listener.
 * Presses inside the content area pass through to the children unchanged. The owner moves the
 * window itself from those deltas.
 */
package com.meltavex.mini.android.ui.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class LogMonitorLayout extends FrameLayout {
    private float touchDownRawX;
    private float touchDownRawY;
    /**
     * Defaults to edge-only dragging, so taps on the content still reach the child views.
     */
    private boolean onlyEdgeMove = true;
    private boolean dragging = false;
    private LogMonitorLayout$OnLogMoniMoveListener moveListener;

    public LogMonitorLayout(Context context) {
        super(context);
    }

    public LogMonitorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogMonitorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // True when the point lies on the padding edge, or anywhere if moving is not limited to the edge.
    private boolean isTouchOutside(float event_x, float event_y) {
        if (!this.onlyEdgeMove) {
            return true;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getWidth() - getPaddingRight();
        int paddingTop = getPaddingTop();
        // The content rectangle is the view minus its padding; e.g. a 100x100 view with 10px
        // padding spans 10..90, so a press at (5, 50) falls outside it and starts a drag.
        return !new RectF((float) paddingLeft, (float) paddingTop, (float) paddingRight, (float) (getHeight() - getPaddingBottom())).contains(event_x, event_y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-based, so the deltas stay correct while the window under the
        // finger is being moved; local coordinates would shift with it.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            // ACTION_DOWN decides once per gesture whether the gesture drags; the hit test uses
            // view-local coordinates.
            case 0:
                this.dragging = isTouchOutside(event.getX(), event.getY());
                if (this.dragging) {
                    this.touchDownRawX = rawX;
                    this.touchDownRawY = rawY;
                    break;
                }
                break;
            case 1:
            // ACTION_UP and ACTION_CANCEL end any drag.
            case 3:
                this.dragging = false;
                break;
            case 2:
                if (this.dragging) {
                    // Report the movement since the last event, then remember the new position.
                    float offsetX = rawX - this.touchDownRawX;
                    float offsetY = rawY - this.touchDownRawY;
                    if (this.moveListener != null) {
                        // The int cast truncates each delta, and the remembered point is then set
                        // to the full float position, so dropped fractions are not carried over;
                        // e.g. steady 0.6px steps report 0 each time.
                        this.moveListener.onMove((int) offsetX, (int) offsetY);
                    }
                    this.touchDownRawX = rawX;
                    this.touchDownRawY = rawY;
                    break;
                }
                break;
            default:
                break;
        }
        // While dragging, the event is consumed here and never dispatched to children, so buttons
        // under the finger do not fire.
        if (this.dragging) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnLogMoniMoveListener(LogMonitorLayout$OnLogMoniMoveListener listener) {
        this.moveListener = listener;
    }

    /**
     * Read only at the next ACTION_DOWN, so a change does not affect a gesture already under way.
     */
    public void setOnlyEdgeMove(boolean onlyEdgeMove) {
        this.onlyEdgeMove = onlyEdgeMove;
    }
}
