/*
 * Deferred starter posted by setViewPager: when fading is enabled it queues the fade runnable, so
 * the line starts fading on a later main-loop pass.
 */
package com.meltavex.mini.android.view.titlebarIndicator;

class TitlebarLineIndicator$2 implements Runnable {
    private TitlebarLineIndicator indicator;

    TitlebarLineIndicator$2(TitlebarLineIndicator indicator) {
        this.indicator = indicator;
    }

    public void run() {
        if (indicator.fadeEnabled) {
            indicator.post(indicator.fadeRunnable);
        }
    }
}
