/*
 * Vertical pager from a third-party library whose dragging can be switched off with setmCanGrag.
 * While canDrag is false, neither interception nor touch handling runs, so child views get the
 * touch events and the pager does not page.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class VerticalViewpager2 extends VerticalViewPager
{
    private float downX;
    private float downY;
    private float deltaX;
    private float deltaY;
    private boolean canDrag;
    
    public VerticalViewpager2(final Context context) {
        super(context);
        this.canDrag = true;
    }
    
    public VerticalViewpager2(final Context context, final AttributeSet set) {
        super(context, set);
        this.canDrag = true;
    }
    
    private boolean isCanDrag() {
        return this.canDrag;
    }
    
    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }
    
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        if (!this.canDrag) {
            return false;
        }
        // An IllegalArgumentException thrown by the library's handler is printed and reported as
        // not handled, so it does not crash the app.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        }
        catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (!this.canDrag) {
            return false;
        }
        try {
            return super.onTouchEvent(motionEvent);
        }
        catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Takes effect from the next touch event: a drag already under way simply stops receiving
     * events.
     */
    public void setmCanGrag(final boolean canDrag) {
        this.canDrag = canDrag;
    }
}
