/*
 * Scroller that multiplies every startScroll duration by a settable factor; factor 2.0 turns a 250
 * ms scroll into 500 ms.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 可自定义滚动时长的Scroller。
 */
public class CustomDurationScroller extends Scroller {
    private double scrollDurationFactor = 1.0;

    private CustomDurationScroller(Context context) {
        super(context);
    }

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * 设置自定义速度系数
     * @param scrollDurationFactor 时间系数(1.0为无影响)
     */
    public final void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates: 250 × 1.5 gives 375, and 250 × 0.001 gives 0.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }
}
