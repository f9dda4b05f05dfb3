/*
 * Stops this ViewPager from taking gestures that are more vertical than horizontal, so a
 * vertically scrolling parent or child can handle them.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Title: 发现页面 热点视频 与热点图片 中间滑动
 */

public class DiscoverTopViewPager extends ViewPager {

    private float         lastX;
    private float         lastY;
    private float         totalDeltaX;
    private float         totalDeltaY;

    public DiscoverTopViewPager(Context context) {
        super(context);
    }

    public DiscoverTopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // Totals restart with each new gesture, so direction is judged from the touch-down
            // point.
            totalDeltaX = 0.0f;
            totalDeltaY = 0.0f;
            lastX = ev.getX();
            lastY = ev.getY();
           break;
        case MotionEvent.ACTION_MOVE:
            float x = ev.getX();
            float y = ev.getY();

            totalDeltaX += x - lastX;
            totalDeltaY += y - lastY;
            lastX = x;
            lastY = y;
            // This compares running totals, not the latest step: moves of (3,0) then (2,5) give 5
            // against 5 and still reach super, while a further (0,4) makes 5 against 9 and returns
            // false for that event.
            if (Math.abs(totalDeltaX) < Math.abs(totalDeltaY)) {// 竖着滑
                return false;
            }
            
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
