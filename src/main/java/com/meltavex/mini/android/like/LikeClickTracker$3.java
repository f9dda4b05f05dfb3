/*
 * Periodic sample task run on the tracker's scheduler thread: it trims the click history to the
 * last five seconds, turns what remains into a rate, and either shows the overlay on the UI thread
 * or queues the delayed dismissal.
 */
package com.meltavex.mini.android.like;

import android.text.TextUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.Iterator;

class LikeClickTracker$3 implements Runnable {
    private LikeClickTracker tracker;

    LikeClickTracker$3(LikeClickTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        Iterator<Long> iterator;
        long now;
        new StringBuilder().append(tracker.clickRate);
        // Locks the same list that recordClick appends to, since both threads change it.
        synchronized (tracker.clickTimes) {
            // 丢弃5秒之前的点击
            for (iterator = tracker.clickTimes.iterator(), now = System.currentTimeMillis(); iterator.hasNext(); ) {
                // Timestamps are appended in time order, so the loop stops at the first one within
                // 5000 ms, and every entry before it has already been removed.
                final long offset = now - iterator.next();
                if (offset <= 5000) {
                    break;
                }
                iterator.remove();

                new StringBuilder("offset=").append(offset);
            }

            // 5秒内最多计40次点击
            tracker.clickRate = tracker.clickTimes.size() * 100 / 40;
            // The rate is a percentage of 40 clicks: 8 recent clicks give 8*100/40 = 20, above 10,
            // so the overlay shows; 4 clicks give exactly 10 and fall to the reset branch.
            if (tracker.clickRate > 10) {
                tracker.mainHandler.removeCallbacks(tracker.resetTask);
                tracker.activity.runOnUiThread(new LikeClickTracker$1(tracker, tracker.clickRate));
            } else {
                // Clearing the count only applies to likes with a non-empty url; the reset task
                // posted next dismisses the overlay and stops sampling unless a later fast sample
                // removes it first.
                if (!TextUtils.isEmpty(tracker.like.url)) {
                    tracker.clickCount.set(0);
                }
                tracker.mainHandler.postDelayed(tracker.resetTask, 1000);
            }
        }
        new StringBuilder().append(tracker.clickRate);
    }
}
