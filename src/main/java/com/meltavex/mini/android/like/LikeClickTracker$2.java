/*
 * Dismisses the tracker when run; the tracker posts it on its main handler with a one second delay
 * and removes it again while clicks stay fast.
 */
package com.meltavex.mini.android.like;

class LikeClickTracker$2 implements Runnable {
    private LikeClickTracker tracker;

    LikeClickTracker$2(LikeClickTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.dismiss();
    }
}
