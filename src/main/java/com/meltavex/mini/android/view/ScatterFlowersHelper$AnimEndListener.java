/*
 * Animator listener that removes one flower view from the helper's container when that view's
 * animation finishes, so a flower leaves the layout once its fall is over.
 */
package com.meltavex.mini.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ScatterFlowersHelper$AnimEndListener extends AnimatorListenerAdapter {
    private ScatterFlowersHelper helper;
    private View view;

    public ScatterFlowersHelper$AnimEndListener(ScatterFlowersHelper scatterFlowersHelper, View targetView) {
        this.helper = scatterFlowersHelper;
        this.view = targetView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Uses the helper's package-private container, which the helper sets in its constructor
        // before any animator exists.
        this.helper.container.removeView(this.view);
    }
}
