/*
 * A ScrollView that leaves mostly-horizontal drags to its children and intercepts a gesture only
 * when its own test claims it and the drag is at least as vertical as horizontal. Each constructor
 * runs init to attach the gesture detector.
 */
package com.meltavex.mini.android.miniPublisher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PagerScrollView extends ScrollView {
    private GestureDetector gestureDetector;
    
    
    public PagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    public PagerScrollView(Context context) {
        super(context);
        init();
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both tests must pass, and through the short-circuit the detector sees the event only
        // after the ScrollView's own test has returned true.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    // 纵向滑动距离不小于横向时才拦截
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // For example, distanceY 10 with distanceX 30 gives false, while 20 with 20 gives
            // true, so an exact diagonal counts as vertical.
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }

    }
}
