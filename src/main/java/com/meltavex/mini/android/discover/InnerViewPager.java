/*
 * A ViewPager that reports taps through OnSingleTouchListener while still letting swipes turn
 * pages. With more than one page it intercepts every touch, so its own onTouchEvent sees each
 * gesture; with one page or fewer, interception falls back to ViewPager's default.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class InnerViewPager extends ViewPager {
    private PointF downPoint = new PointF();
    private PointF currentPoint = new PointF();
    /**
     * Distance in pixels a finger may move and still count as a tap; both constructors read it
     * from the system configuration.
     */
    private int mTouchSlop = 0;
    private PointF deltaPoint = new PointF();
    private OnSingleTouchListener listener;
    public InnerViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    public InnerViewPager(final Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if(getAdapter().getCount() <= 1){
            return super.onInterceptTouchEvent(event);
        }else{
            return true;
        }
    }
    private void notifySingleTap() {
        if (listener != null) {
            listener.onSingleTap();
        }
    }
    /**
     * Records the down position and compares it with the up position: within the slop on both
     * axes, for example a 3-pixel drift against a slop of 8, the listener fires and the up event
     * is consumed; otherwise ViewPager handles the gesture.
     */
    public boolean onTouchEvent(final MotionEvent ev) {
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();

        if (ev.getAction()==MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            deltaPoint.x = Math.abs(downPoint.x - currentPoint.x);
            deltaPoint.y = Math.abs(downPoint.y - currentPoint.y);
            if (deltaPoint.x <= mTouchSlop && deltaPoint.y <= mTouchSlop) {
                notifySingleTap();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
    public void setOnSingleTouchListener(final OnSingleTouchListener listener) {
        this.listener = listener;
    }
    public interface OnSingleTouchListener {
        void onSingleTap();
    }
}
