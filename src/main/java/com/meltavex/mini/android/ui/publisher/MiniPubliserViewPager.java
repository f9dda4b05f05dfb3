/*
 * ViewPager whose paging can be switched off. canScroll gates interception, touch handling and
 * scrollTo. forceScroll lets touch and scrollTo through while canScroll is false, until the next
 * intercepted touch clears it. Its height is set to that of its tallest child.
 */
package com.meltavex.mini.android.ui.publisher;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.meltavex.mini.android.ui.base.WrapFragmentLayout;

public class MiniPubliserViewPager extends ViewPager {
    private boolean canScroll = true;
    private boolean forceScroll = false;

    public MiniPubliserViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Each intercepted touch clears forceScroll, so setForceScroll(true) holds only until the
        // next gesture reaches this method.
        this.forceScroll = false;
        ViewParent parent = getParent();
        // The parent is told not to intercept, and WrapFragmentLayout is asked to block flips for
        // it, so drags stay with the pager.
        parent.requestDisallowInterceptTouchEvent(true);
        WrapFragmentLayout.setFlipBlockedForParent(parent, true);
        // With canScroll false the pager never intercepts, leaving touches to its children.
        return this.canScroll && super.onInterceptTouchEvent(motionEvent);
    }

    // height is the tallest child's height
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            // An unspecified height spec (mode 0) gives each child's natural height at the given
            // width.
            childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));
            int measuredHeight = childAt.getMeasuredHeight();
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight;
            }
        }
        // The maximum becomes an EXACTLY spec; children of 120 and 300 pixels give the pager a
        // height of 300.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, 1073741824));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches are consumed only when scrolling is allowed or forced.
        return this.canScroll || this.forceScroll ? super.onTouchEvent(motionEvent) : false;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (this.canScroll || this.forceScroll) {
            super.scrollTo(x, y);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setForceScroll(boolean forceScroll) {
        this.forceScroll = forceScroll;
    }
}
