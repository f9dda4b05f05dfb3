/*
 * Animates the pull header's top padding from a start value to an end value over at most 350 ms,
 * eased by a decelerate interpolator. Call setupAnimation before posting the runnable. run then
 * reposts itself on the header view every frame and, once time is up, sets the exact end padding
 * and posts the optional end action on the list view. When the animation collapses to the done
 * state, it also steps the arrow through the fade-out frames.
 */
package com.meltavex.mini.android.view;

import android.view.animation.DecelerateInterpolator;

class ScrollOverExpandableListView$UpdateSuccessAnimationRunnable implements Runnable {
    Runnable endAction;
    private int endPadding;
    private boolean hasStarted;
    private DecelerateInterpolator interpolator;
    private int mDuration;
    private long mStartTime;
    private int mTargetState;
    private int startPadding;
    private ScrollOverExpandableListView view;

    private ScrollOverExpandableListView$UpdateSuccessAnimationRunnable(ScrollOverExpandableListView view) {
        this.view = view;
        this.interpolator = new DecelerateInterpolator(1.0f);
    }

    ScrollOverExpandableListView$UpdateSuccessAnimationRunnable(ScrollOverExpandableListView view, byte unused) {
        this(view);
    }

    private void updateFrameForProgress(float percent) {
        if (this.view.fadeOutAnim != null) {
            int numberOfFrames = this.view.fadeOutAnim.getNumberOfFrames();
            // Frames advance twice as fast as progress and are clamped: with 10 frames, percent
            // 0.3 gives index 6 - 1 = 5, and any percent from 0.5 upward gives the last frame, 9.
            int index = (int) ((((float) numberOfFrames) * percent) * 2.0f) - 1;
            if (index > numberOfFrames - 1) {
                index = numberOfFrames - 1;
            }
            if (index < 0) {
                index = 0;
            }
            if (this.view.useProgressStyle == ScrollOverExpandableListView.STYLE_ANIMATION) {
                this.view.headerArrow.setImageDrawable(this.view.fadeOutAnim.getFrame(index));
            }
        }
    }

    public final void setupAnimation(int startY, int endY, int targetState) {
        this.startPadding = startY;
        this.endPadding = endY;
        // Duration scales with distance measured in header heights: headerHeight 100, start 0 and
        // end 50 give 175 ms, and a full height or more is capped at 350 ms. Equal start and end
        // give 0 ms, so the first run only applies the end padding and posts the end action.
        this.mDuration = (350 * Math.abs(this.startPadding - this.endPadding)) / this.view.headerHeight;
        if (this.mDuration > 350) {
            this.mDuration = 350;
        }
        this.mTargetState = targetState;
    }

    public final void setEndAction(Runnable runnable) {
        this.endAction = runnable;
    }

    public void run() {
        if (!this.hasStarted) {
            this.mStartTime = System.currentTimeMillis();
            this.hasStarted = true;
        }
        long elapsed = System.currentTimeMillis() - this.mStartTime;
        if (elapsed < ((long) this.mDuration)) {
            float percent = this.interpolator.getInterpolation(((float) elapsed) / ((float) this.mDuration));
            if (this.mTargetState == 3 && this.view.mCurrentState != 5) {
                updateFrameForProgress(percent);
            }
            if (((double) percent) != 0.0d) {
                this.view.headerView.setPadding(0, this.startPadding - ((int) (percent * ((float) (this.startPadding - this.endPadding)))), 0, 0);
            }
            this.view.headerView.post(this);
            return;
        }
        this.view.headerView.setPadding(0, this.endPadding, 0, 0);
        if (this.endAction != null) {
            this.view.post(this.endAction);
        }
    }
}
