/*
 * Turns a finished touch gesture into a tap, a horizontal swipe, or an unhandled vertical swipe.
 * dispatchTouchEvent records the down point and, on up, the total offset before handing the event
 * on. onTouchEvent is reached during that hand-off when no child consumed the gesture, so it can
 * classify the gesture from those stored offsets. Results go to the listener set with
 * setTouchEventHandleListener, and setIsPortrait decides whether horizontal swipes are reported.
 * Each constructor sets the same defaults and creates the Scroller used by the smooth-scroll
 * helpers.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.utils.Methods;

public class TouchEventHandleFrameLayout extends FrameLayout
{
    private long beginTime;
    private Scroller mScroller;
    private LiveVideoActivity liveVideoActivity;
    private boolean isDragging;
    private float downX;
    private float downY;
    private float lastMoveX;
    private float lastMoveY;
    private float scrollDistance;
    private boolean isIntercepting;
    private float lastX;
    private float lastY;
    /**
     * Offset from the down point to the up point, written by dispatchTouchEvent and read by
     * onTouchEvent.
     */
    private float deltaX;
    private float deltaY;
    private String TAG;
    /**
     * When false, a horizontal swipe is consumed without reaching the listener.
     */
    private boolean isPortrait;
    private boolean isHandled;
    private MotionEvent lastEvent;
    /**
     * May be null; each call to it is guarded by a null check.
     */
    private TouchEventHandleFrameLayout$TouchEventHandleListener touchEventHandleListener;
    
    public TouchEventHandleFrameLayout(final Context context) {
        super(context);
        this.TAG = TouchEventHandleFrameLayout.class.getSimpleName();
        this.isIntercepting = false;
        this.isPortrait = true;
        this.init(context);
    }
    
    public TouchEventHandleFrameLayout(final Context context, final AttributeSet set) {
        super(context, set);
        this.TAG = TouchEventHandleFrameLayout.class.getSimpleName();
        this.isIntercepting = false;
        this.isPortrait = true;
        this.init(context);
    }
    
    public TouchEventHandleFrameLayout(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.TAG = TouchEventHandleFrameLayout.class.getSimpleName();
        this.isIntercepting = false;
        this.isPortrait = true;
        this.init(context);
    }
    
    private void checkChildCount() {
        final int childCount = this.getChildCount();
    }
    
    private static long getDelayMillis() {
        return 1500L;
    }
    
    private void init(final Context context) {
        this.mScroller = new Scroller(context);
    }
    
    private void smoothScrollBy(final int n, final int n2) {
        // Starts from the scroller's final position rather than its current one, so a call made
        // while a scroll runs extends that scroll; the duration is 300 ms.
        this.mScroller.startScroll(this.mScroller.getFinalX(), this.mScroller.getFinalY(), n, n2, 300);
        this.invalidate();
    }
    
    private void smoothScrollBy(final int n, final int n2, final int n3) {
        this.mScroller.startScroll(this.mScroller.getFinalX(), this.mScroller.getFinalY(), n, n2, n3);
        this.invalidate();
    }
    
    private void smoothScrollTo(final int n, final int n2) {
        // Distance to the absolute target from where the last scroll ends: a final x of 100 and a
        // target of 400 give 300.
        final int n3 = n - this.mScroller.getFinalX();
        final int n4 = n2 - this.mScroller.getFinalY();
        this.mScroller.startScroll(this.mScroller.getFinalX(), this.mScroller.getFinalY(), n3, n4, 300);
        this.invalidate();
    }
    
    private void smoothScrollTo(final int n, final int n2, final int n3) {
        final int n4 = n - this.mScroller.getFinalX();
        final int n5 = n2 - this.mScroller.getFinalY();
        this.mScroller.startScroll(this.mScroller.getFinalX(), this.mScroller.getFinalY(), n4, n5, n3);
        this.invalidate();
    }
    
    @Override
    public void computeScroll() {
        super.computeScroll();
    }
    
    // Records the down position and the total offset on up, for use in onTouchEvent
    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_DOWN: the listener hears of the touch before any child sees the event.
            case 0: {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                this.lastX = this.downX;
                this.lastY = this.downY;
                if (this.touchEventHandleListener != null) {
                    this.touchEventHandleListener.onTouchDown();
                    break;
                }
                break;
            }
            // ACTION_UP: the offsets are stored before super passes this same event on to
            // onTouchEvent, which reads them. Storing them afterwards would leave onTouchEvent
            // with the previous gesture's values.
            case 1: {
                this.deltaX = motionEvent.getX() - this.downX;
                this.deltaY = motionEvent.getY() - this.downY;
                break;
            }
            case 2: {
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                break;
            }
        }
        final boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        final StringBuilder sb = new StringBuilder("dispatchTouchEvent()re== ");
        sb.append(dispatchTouchEvent);
        return dispatchTouchEvent;
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        Methods.logInfo("TouchEventHandleFrameLayout", "onTouchEvent");
        // Returning true for down and move keeps this view the target of the gesture, so the up
        // event arrives here.
        if (e.getAction() != 1) {
            return true;
        }
        // A vertical move past the touch slop that outweighs the horizontal move is left
        // unhandled. With slop 24, deltaX -100 and deltaY 30, this test fails because 30 is not
        // above 100.
        if (Math.abs(this.deltaY) > ViewConfiguration.get(this.getContext()).getScaledTouchSlop() && Math.abs(this.deltaY) > Math.abs(this.deltaX)) {
            Methods.logInfo("TouchEventHandleFrameLayout", "onTouchEvent \u4e0a\u4e0b\u6ed1\u52a8");
            return false;
        }
        // Continuing that example, 100 exceeds the slop, so in portrait the listener gets
        // onHorizontalSwipe(false); a positive deltaX reports true instead.
        if (Math.abs(this.deltaX) > ViewConfiguration.get(this.getContext()).getScaledTouchSlop()) {
            if (this.isPortrait) {
                if (this.deltaX > 0.0f) {
                    if (this.touchEventHandleListener != null) {
                        this.touchEventHandleListener.onHorizontalSwipe(true);
                        return true;
                    }
                }
                else {
                    if (this.touchEventHandleListener != null) {
                        this.touchEventHandleListener.onHorizontalSwipe(false);
                        return true;
                    }
                    return true;
                }
            }
        }
        else if (this.touchEventHandleListener != null) {
            // Reached only when both offsets are within the slop, since a larger deltaY would have
            // won the vertical test; the tap is reported with the up event.
            this.touchEventHandleListener.onTap(e);
            return true;
        }
        return true;
    }
    
    public void setIsPortrait(final boolean isPortrait) {
        this.isPortrait = isPortrait;
    }
    
    public void setTouchEventHandleListener(final TouchEventHandleFrameLayout$TouchEventHandleListener touchEventHandleListener) {
        this.touchEventHandleListener = touchEventHandleListener;
    }
}
