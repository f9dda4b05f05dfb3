/*
 * Frame layout that stops its ancestors from intercepting any touch gesture that reaches it, so a
 * scrolling parent cannot take the gesture from its children. It also holds an int keyboard status
 * that other code sets and reads.
 */
package com.meltavex.mini.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchFrameLayout extends FrameLayout {
    /**
     * Starts at 101; no other value is defined here.
     */
    private int keyboardStatus = 101;

    public TouchFrameLayout(Context context) {
        super(context);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final int getKeyboardStatus() {
        return this.keyboardStatus;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            // Requested on every event, not only on ACTION_DOWN, because a parent resets the
            // disallow flag when each new gesture begins.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setKeyboardStatus(int status) {
        this.keyboardStatus = status;
    }
}
