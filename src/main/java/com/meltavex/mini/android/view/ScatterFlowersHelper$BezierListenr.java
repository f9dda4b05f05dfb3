/*
 * Update listener that copies each animated PointF onto a view's x and y, so the view follows
 * whatever path the animator's evaluator produces.
 */
package com.meltavex.mini.android.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

class ScatterFlowersHelper$BezierListenr implements ValueAnimator.AnimatorUpdateListener {
    private ScatterFlowersHelper helper;
    private View view;

    public ScatterFlowersHelper$BezierListenr(ScatterFlowersHelper scatterFlowersHelper, View targetView) {
        this.view = targetView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds only for animators built with ofObject over PointF values, as the helper
        // builds them with its Bezier evaluator.
        PointF animatedValue = (PointF) animation.getAnimatedValue();
        this.view.setX(animatedValue.x);
        this.view.setY(animatedValue.y);
    }
}
