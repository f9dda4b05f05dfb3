/*
 * Callbacks for FrameAnimation, which calls onAnimationEnd when a non-repeating sequence ends.
 */
package com.meltavex.mini.android.live.comment;

public interface FrameAnimation$AnimationListener {
    public void onAnimationStart();
    public void onAnimationCancel();
    public void onAnimationEnd();
}
