/*
 * Swaps the gift count text to one color while an animator runs and to another when it ends. At
 * the end it also hides the star increase text; cancel and repeat do nothing.
 */
package com.meltavex.mini.android.live.recorder;

import android.animation.Animator;
import android.view.View;

final class LiveRecorderActivity$3 implements Animator.AnimatorListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$3(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.activity.giftCountText.setTextColor(this.activity.getResources().getColor(2131100385));
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.activity.giftCountText.setTextColor(this.activity.getResources().getColor(2131100396));
        this.activity.starIncreaseText.setVisibility(View.GONE);
    }

    /**
     * Nothing is needed here because Animator.cancel() also delivers onAnimationEnd, which
     * restores the color and hides the text.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
