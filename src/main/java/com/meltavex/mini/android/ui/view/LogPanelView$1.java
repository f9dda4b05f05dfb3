/*
 * Arrow click handler that slides the side log panel by animating the window's x over 500 ms with
 * deceleration. An update listener re-applies the params each frame. When the flag is set, it
 * animates x back to 0 and shows the right arrow. Otherwise it moves x to -mWidth + 25dp, leaving
 * a 25dp strip on screen, and shows the left arrow.
 */
package com.meltavex.mini.android.ui.view;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class LogPanelView$1 implements View.OnClickListener {
    private LogPanelView owner;

    LogPanelView$1(LogPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.expanded) {
            this.owner.arrowImage.setImageResource(R.drawable.arrow_right);
            // The animation starts from the current x, so a click in the middle of a slide
            // reverses it from where it is.
            ObjectAnimator animator = ObjectAnimator.ofInt(this.owner.layoutParams, "x", new int[]{this.owner.layoutParams.x, 0}).setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new LogPanelView$5(this.owner));
            animator.start();
        } else {
            this.owner.arrowImage.setImageResource(R.drawable.arrow_left);
            ObjectAnimator animator = ObjectAnimator.ofInt(this.owner.layoutParams, "x", new int[]{this.owner.layoutParams.x, -this.owner.mWidth + Methods.dpToPx(25)}).setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new LogPanelView$4(this.owner));
            animator.start();
        }
        // Flipped at click time, not when the animation ends.
        this.owner.expanded = !this.owner.expanded;
    }
}
