/*
 * Lets this ViewPager intercept a move only when the horizontal step is at least twice the
 * vertical step, and leaves other moves to views that scroll vertically. Each move is judged on
 * its own raw-screen step since the previous event.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Title: 发现页面viewPage嵌套的 竖向滑动
 */

public class DiscoverViewPager extends ViewPager {

    private float         lastRawX;
    private float         lastRawY;

    public DiscoverViewPager(Context context) {
        super(context);
    }

    public DiscoverViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * axis 为 1 时计算横向移动距离，否则计算竖向移动距离
     */
    private float computeAxisDelta(MotionEvent ev, int axis) {
        float result = 0;
        if (axis == 1) {
            result = ev.getRawX() - lastRawX;
            lastRawX = ev.getRawX();
        } else {
            result =ev.getRawY() - lastRawY;
            lastRawY = ev.getRawY();
        }

        return Math.abs(result);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
        case MotionEvent.ACTION_DOWN:

            lastRawX = (int) ev.getRawX();
            lastRawY = (int) ev.getRawY();

            break;
        case MotionEvent.ACTION_MOVE:
            float deltaY = computeAxisDelta(ev, 2);
            // For example, steps of 6 and 4 give 1.5 and return false, while 10 and 4 give 2.5 and
            // reach super. A zero vertical step makes the float quotient Infinity or NaN, and both
            // fail the test and reach super.
            if(computeAxisDelta(ev, 1) / deltaY < 2){
                return false;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            lastRawX = -1;
            lastRawY = -1;
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
