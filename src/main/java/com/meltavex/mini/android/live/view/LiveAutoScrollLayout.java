/*
 * Hides or reveals a title bar by scrolling the whole layout, driven by vertical swipes seen in
 * dispatchTouchEvent. A downward drag past three times the threshold shows the bar, and an upward
 * drag past the threshold hides it. setTitleVisible records the new state, starts a 500 ms
 * Scroller run and requests layout; computeScroll then steps the scroll each frame. Nothing
 * happens until setViews supplies the title and content groups, and onMeasure reads the bar height
 * from the title.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

public class LiveAutoScrollLayout extends LinearLayout {
    private static final int SCROLL_DURATION = 500;
    private ViewGroup contentView;
    private float downX = 0.0f;
    private float downY = 0.0f;
    private Scroller mScroller = null;
    /**
     * 20 dp converted to pixels once, when the view is constructed.
     */
    private int swipeThreshold = Methods.dpToPx(20);
    /**
     * Set in onMeasure from the title's measured height; zero before the first measure, which
     * makes any animation a no-op.
     */
    private int titleBarHeight = 0;
    /**
     * Holds a TitleBarState value: 0 idle, 1 hidden, 2 shown.
     */
    private int titleBarState = 0;
    /**
     * Becomes true once a show animation reaches scroll y 0, and false again when a hide starts.
     */
    private boolean titleScrolledUp = false;
    private ViewGroup titleView;

    /**
     * Hiding scrolls from 0 to titleBarHeight, moving content up by the bar's height; showing
     * scrolls from titleBarHeight back to 0. With a 120 px bar, a hide animates scrollY from 0 to
     * 120 over 500 ms. Each start point is the fixed end of the other state, not the current
     * scroll position.
     */
    private void startScrollAnimation() {
        if (this.mScroller != null) {
            switch (this.titleBarState) {
                case 1:
                    this.mScroller.startScroll(0, 0, 0, this.titleBarHeight, SCROLL_DURATION);
                    this.titleScrolledUp = false;
                    break;
                case 2:
                    this.mScroller.startScroll(0, this.titleBarHeight, 0, -this.titleBarHeight, SCROLL_DURATION);
                    break;
            }
            // Invalidating triggers a draw, which calls computeScroll to begin stepping the
            // animation.
            invalidate();
        }
    }

    private void showTitleBar() {
        setTitleVisible(true);
    }

    /**
     * Does nothing without a title view, and acts only when the state actually changes, so
     * repeated move events past the threshold do not restart the animation.
     */
    private void setTitleVisible(boolean z) {
        if (this.titleView != null) {
            if (z && this.titleBarState != 2) {
                this.titleBarState = 2;
                startScrollAnimation();
                requestLayout();
            } else if (!z && this.titleBarState != 1) {
                this.titleBarState = 1;
                startScrollAnimation();
                requestLayout();
            }
        }
    }

    public LiveAutoScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public LiveAutoScrollLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public LiveAutoScrollLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    private void init(Context context) {
        this.mScroller = new Scroller(context);
    }

    /**
     * Applies the same swipe rule as dispatchTouchEvent but dispatches nothing itself.
     */
    private void onTouchForSwipe(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.downX = motionEvent.getRawX();
                this.downY = motionEvent.getRawY();
                return;
            case 2:
                float rawX = motionEvent.getRawX() - this.downX;
                float rawY = motionEvent.getRawY() - this.downY;
                if (Math.abs(rawY) > Math.abs(rawX)) {
                    if (rawY > 0.0f && rawY > ((float) (this.swipeThreshold * 3))) {
                        setTitleVisible(true);
                    } else if (rawY < 0.0f && (-rawY) > ((float) this.swipeThreshold)) {
                        setTitleVisible(false);
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Adds the bar height when hidden, or when shown but the show animation has not yet reached 0,
     * matching the adjustment in onMeasure.
     */
    private int adjustForTitleBar(int i) {
        switch (this.titleBarState) {
            case 1:
                return i + this.titleBarHeight;
            case 2:
                return !this.titleScrolledUp ? i + this.titleBarHeight : i;
            default:
                return i;
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the run has finished, which ends the redraw loop.
        if (this.mScroller != null && this.mScroller.computeScrollOffset()) {
            scrollTo(0, this.mScroller.getCurrY());
            // Reaching y 0 in the shown state marks the show as complete.
            if (this.titleBarState == 2 && this.mScroller.getCurrY() == 0) {
                this.titleScrolledUp = true;
            }
            // Schedules the next frame of the animation.
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Raw screen coordinates keep the drag distance unaffected by this layout scrolling
        // itself.
        switch (motionEvent.getAction()) {
            case 0:
                this.downX = motionEvent.getRawX();
                this.downY = motionEvent.getRawY();
                break;
            case 2:
                float rawX = motionEvent.getRawX() - this.downX;
                float rawY = motionEvent.getRawY() - this.downY;
                // Only mostly vertical drags count, measured from the down point. With a 60 px
                // threshold, a 200 px drag down shows the bar (over 180), a 70 px drag up hides
                // it, and a 100 px drag down does nothing.
                if (Math.abs(rawY) > Math.abs(rawX)) {
                    if (rawY > 0.0f && rawY > ((float) (this.swipeThreshold * 3))) {
                        setTitleVisible(true);
                        break;
                    } else if (rawY < 0.0f && (-rawY) > ((float) this.swipeThreshold)) {
                        setTitleVisible(false);
                        break;
                    }
                }
                break;
        }
        // The event is always passed on, so children still receive the whole gesture.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        int size = MeasureSpec.getSize(i);
        int size2 = MeasureSpec.getSize(i2);
        int measuredHeight;
        if (this.titleView == null || this.titleView.getVisibility() == View.GONE) {
            measuredHeight = size2;
        } else {
            // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST, so the title
            // gets the exact width and at most the full height.
            this.titleView.measure(MeasureSpec.makeMeasureSpec(size, 1073741824), MeasureSpec.makeMeasureSpec(size2, Integer.MIN_VALUE));
            // This height is the space left below the title, with the bar height added back while
            // hidden or before a show completes; it feeds only the log line below.
            measuredHeight = size2 - this.titleView.getMeasuredHeight();
            this.titleBarHeight = this.titleView.getMeasuredHeight();
            switch (this.titleBarState) {
                case 1:
                    measuredHeight += this.titleBarHeight;
                    break;
                case 2:
                    if (!this.titleScrolledUp) {
                        measuredHeight += this.titleBarHeight;
                    }
                    break;
                default:
                    break;
            }
        }
        if (this.contentView != null) {
            Methods.logInfo("onMeasure", " " + size2 + "   " + measuredHeight);
            // Content is measured at the full parent height, so scrolling up by the bar height
            // leaves no gap at the bottom.
            this.contentView.measure(MeasureSpec.makeMeasureSpec(size, 1073741824), MeasureSpec.makeMeasureSpec(size2, 1073741824));
        }
        // Always takes the full given size, whatever the spec mode.
        setMeasuredDimension(size, size2);
    }

    /**
     * The first argument is the title and the second is the content; call this before the first
     * measure so titleBarHeight gets set.
     */
    public void setViews(ViewGroup viewGroup, ViewGroup viewGroup2) {
        this.titleView = viewGroup;
        this.contentView = viewGroup2;
    }
}
