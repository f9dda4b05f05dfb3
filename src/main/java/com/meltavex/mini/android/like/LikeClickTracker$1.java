/*
 * Runs on the UI thread to show the like-frequency overlay for one tracker: it reuses or creates
 * the indicator view in the decor view, sets its progress, then refreshes the count view through
 * showCount.
 */
package com.meltavex.mini.android.like;

import android.view.View;

import com.meltavex.mini.android.R;

class LikeClickTracker$1 implements Runnable {
    private LikeClickTracker tracker;
    private int progress;

    LikeClickTracker$1(LikeClickTracker tracker, int progress) {
        this.tracker = tracker;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (tracker.frequencyIndicator == null) {
            View view = tracker.decorView.findViewById(R.id.like_frequency_indicator);
            if (view instanceof LikeFrequencyIndicator) {
                // An indicator tagged with a different tracker belongs to an earlier one; that
                // tracker is dismissed, which removes its views, and the reference is dropped so a
                // fresh indicator is built below.
                if (view.getTag() != tracker && view.getTag() instanceof LikeClickTracker) {
                    ((LikeClickTracker) view.getTag()).dismiss();
                    view = null;
                }
            }
            if (view instanceof LikeFrequencyIndicator) {
                tracker.frequencyIndicator = (LikeFrequencyIndicator) view;
            } else {
                tracker.frequencyIndicator = new LikeFrequencyIndicator(tracker.activity);
                // The tag records the owning tracker, which is how the check above tells its own
                // indicator from another tracker's.
                tracker.frequencyIndicator.setTag(tracker);
                tracker.decorView.addView(tracker.frequencyIndicator, tracker.indicatorParams);
            }
        }

        tracker.frequencyIndicator.setProgress(progress);

        tracker.showCount();
    }
}
