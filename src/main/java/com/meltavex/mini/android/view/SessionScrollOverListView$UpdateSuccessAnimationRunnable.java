/*
 * Frame-by-frame animation of the owning list's header top padding. animateTo sets the from and to
 * paddings and a duration, and then the runnable is posted to the header view. Each run records
 * the start time on its first call, sets the padding for the decelerated fraction of time elapsed,
 * and reposts itself until the duration passes. At the end it snaps to the target padding and
 * posts the end action, if one is set, to the list.
 */
package com.meltavex.mini.android.view;

import android.view.animation.DecelerateInterpolator;

class SessionScrollOverListView$UpdateSuccessAnimationRunnable implements Runnable {
    private DecelerateInterpolator interpolator;
    Runnable endAction;
    private int fromPadding;
    private int mDuration;
    private long mStartTime;
    private int mTargetState;
    private SessionScrollOverListView owner;
    private boolean started;
    private int toPadding;

    private SessionScrollOverListView$UpdateSuccessAnimationRunnable(SessionScrollOverListView listView) {
        this.owner = listView;
        this.interpolator = new DecelerateInterpolator(1.0f);
    }

    SessionScrollOverListView$UpdateSuccessAnimationRunnable(SessionScrollOverListView listView, byte b) {
        this(listView);
    }

    public final void animateTo(int toPadding, int targetPadding, int targetState) {
        this.fromPadding = toPadding;
        this.toPadding = targetPadding;
        // Duration scales with distance, so a full header height takes 700 ms; for example, moving
        // 60 px with headerHeight 120 gives 350 ms, and larger moves are capped. A headerHeight of
        // zero throws ArithmeticException.
        this.mDuration = (Math.abs(this.fromPadding - this.toPadding) * 700) / this.owner.headerHeight;
        if (this.mDuration > 700) {
            this.mDuration = 700;
        }
    }

    public final void setEndAction(Runnable action) {
        this.endAction = action;
    }

    @Override
    public void run() {
        // The start time is taken on the first run, not in animateTo, so any delay between posting
        // and the first frame is not counted.
        if (!this.started) {
            this.mStartTime = System.currentTimeMillis();
            this.started = true;
        }
        long ellapsedTime = System.currentTimeMillis() - this.mStartTime;
        // With a zero duration, when from equals to, the first run skips straight to the final
        // padding.
        if (ellapsedTime < ((long) this.mDuration)) {
            float interpolation = this.interpolator.getInterpolation(((float) ellapsedTime) / ((float) this.mDuration));
            // A zero fraction would leave the padding at fromPadding anyway, so that update is
            // skipped.
            if (interpolation != 0.0f) {
                // Example: from -120 to 0 at interpolation 0.5 gives -120 - (int)(-120 * 0.5) =
                // -60.
                this.owner.headerView.setPadding(0, this.fromPadding - ((int) (((float) (this.fromPadding - this.toPadding)) * interpolation)), 0, 0);
            }
            // Reposting places the next step on the header's message queue, so each step runs on a
            // later pass of the UI thread.
            this.owner.headerView.post(this);
            return;
        }
        this.owner.headerView.setPadding(0, this.toPadding, 0, 0);
        if (this.endAction != null) {
            // The end action is posted to the list's queue only after the final padding has been
            // set.
            this.owner.post(this.endAction);
        }
    }
}
