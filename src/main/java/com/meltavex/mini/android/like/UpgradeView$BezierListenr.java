/*
 * Per-frame listener that copies the animator's current PointF onto the target view's x and y,
 * moving the bubble along its curve.
 */
package com.meltavex.mini.android.like;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

class UpgradeView$BezierListenr implements ValueAnimator.AnimatorUpdateListener{
    private UpgradeView owner;
    private View target;

    public UpgradeView$BezierListenr(UpgradeView owner, View target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because UpgradeView builds these animators with ofObject over PointF
        // start and end values.
        PointF pointF = (PointF) animation.getAnimatedValue();
        target.setX(pointF.x);
        target.setY(pointF.y);
    }
}
