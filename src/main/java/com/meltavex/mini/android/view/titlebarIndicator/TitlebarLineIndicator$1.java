/*
 * Fades the indicator line one frame at a time while fading is on: each run lowers the paint alpha
 * by fadeStep, clamps it at zero, redraws, and reposts itself every 30 ms until alpha reaches
 * zero.
 */
package com.meltavex.mini.android.view.titlebarIndicator;

class TitlebarLineIndicator$1 implements Runnable {
    private TitlebarLineIndicator indicator;

    TitlebarLineIndicator$1(TitlebarLineIndicator indicator) {
        this.indicator = indicator;
    }

    public void run() {
        if (indicator.fadeEnabled) {
            int max = Math.max(indicator.mPaint.getAlpha() - indicator.fadeStep, 0);
            indicator.mPaint.setAlpha(max);
            indicator.invalidate();
            if (max > 0) {
                indicator.postDelayed(this, 30);
            }
        }
    }
}
