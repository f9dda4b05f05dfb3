/*
 * Makes the pager keep its parent from intercepting touches, except for a mostly horizontal drag
 * that pulls past the first or last page, which is released to the parent. Every event still
 * reaches the normal ViewPager handling. The fields carry drag state from ACTION_DOWN through
 * later moves.
 */
package com.meltavex.mini.android.discover.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DiscoverRankViewPager extends ViewPager {
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    /**
     * Sums of movement since the last down; their sizes decide whether the drag counts as
     * horizontal.
     */
    private float totalDx = 0.0f;
    private float totalDy = 0.0f;
    private float downX;

    public DiscoverRankViewPager(Context context) {
        super(context);
    }
    /**
     * 结构方法
     *
     * @param context
     * @param attrs
     */

    public DiscoverRankViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        this.getParent().requestDisallowInterceptTouchEvent(true);
        float x = 0;
        float y = 0;
        switch (ev.getAction()) {
            // Starts a new drag and returns early, so the down event is dispatched once, with the
            // parent block asked again after the pager has handled it.
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                this.downX = ev.getX();
                boolean dispatchtouch = super.dispatchTouchEvent(ev);
                this.getParent().requestDisallowInterceptTouchEvent(true);
                return dispatchtouch;
            case MotionEvent.ACTION_MOVE:
                x = ev.getX();
                y = ev.getY();
                totalDx += x - lastX;
                totalDy += y - lastY;
                lastX = x;
                lastY = y;
                // a horizontal swipe outward at the first or last page is left to the parent
                if (Math.abs(totalDx) >= Math.abs(totalDy)) {
                    if (this.getCurrentItem() == 0) {
                        // Direction comes from the current x against downX, not from totalDx.
                        // Example: down at 100, now at 160, y moved 20: the drag is horizontal and
                        // rightward on page 0, so the parent may take it.
                        if (x >= this.downX) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        }
                    } else if (this.getCurrentItem() == this
                            .getAdapter()
                            .getCount() - 1) {
                        if (x <= this.downX) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        }
                    }
                }
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
