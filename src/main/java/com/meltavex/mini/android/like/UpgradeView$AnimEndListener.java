/*
 * Animator listener that, when a bubble's animation ends, removes that bubble view from the
 * owner's container so finished bubbles leave the layout.
 */
package com.meltavex.mini.android.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class UpgradeView$AnimEndListener extends AnimatorListenerAdapter{
    private UpgradeView owner;
    private View target;

    public UpgradeView$AnimEndListener(UpgradeView owner, View target) {
        super();
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.container.removeView(target);
    }
}
