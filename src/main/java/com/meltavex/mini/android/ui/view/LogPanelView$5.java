/*
 * Animation frame callback for the slide-in: copies each animated x into the panel's params and
 * re-applies them, so the window actually moves. The panel must still be shown, since hide nulls
 * these fields.
 */
package com.meltavex.mini.android.ui.view;

import android.animation.ValueAnimator;

class LogPanelView$5 implements ValueAnimator.AnimatorUpdateListener {
    private LogPanelView owner;

    LogPanelView$5(LogPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.owner.layoutParams.x = ((Integer) animation.getAnimatedValue()).intValue();
        this.owner.windowManager.updateViewLayout(this.owner.panelView, this.owner.layoutParams);
    }
}
