/*
 * Animates the host view's horizontal scroll with a Scroller, moving it one step per posted run
 * until the animation ends; FlipAdLayout.smoothScrollTo starts each animation through startFling.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.view.View;
import android.widget.Scroller;

class FlipAdLayout$Flinger implements Runnable {
    private int lastX;
    private View mAdLayout;
    private Scroller mScroller;

    FlipAdLayout$Flinger(FlipAdLayout flipAdLayout, Context context, View view) {
        this.mScroller = new Scroller(context);
        this.mAdLayout = view;
    }

    final void startFling(int targetX, int duration) {
        // lastX tracks the offset already applied, so run scrolls only by the change since the
        // previous frame.
        this.lastX = this.mAdLayout.getScrollX();
        this.mScroller.startScroll(this.mAdLayout.getScrollX(), 0, targetX - this.mAdLayout.getScrollX(), 0, duration);
        this.mAdLayout.post(this);
    }

    public void run() {
        if (!this.mScroller.isFinished()) {
            boolean computeScrollOffset = this.mScroller.computeScrollOffset();
            int currX = this.mScroller.getCurrX();
            int i = currX - this.lastX;
            if (i != 0) {
                this.mAdLayout.scrollBy(i, 0);
                this.lastX = currX;
            }
            // computeScrollOffset returns false once the animation is done, and reposting then
            // stops.
            if (computeScrollOffset) {
                this.mAdLayout.post(this);
            }
        }
    }
}
