/*
 * Animation evaluator that moves a point along a cubic Bezier curve from start to end. The
 * constructor picks two control points once. Both take an x near the start x, shifted by up to
 * 16dp and clamped to the screen. The first takes a y from the first half of the vertical span and
 * the second a y from the second half. evaluate then blends start, the two controls and end with
 * the cubic Bernstein weights for each fraction t, so each animator follows its own fixed,
 * randomly bent path.
 */
package com.meltavex.mini.android.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.DisplayUtil;

import java.util.Random;

class ScatterFlowersHelper$SpecialBezierEvaluator implements TypeEvaluator {
    private PointF endControl;
    private ScatterFlowersHelper helper;
    private PointF startControl;

    public ScatterFlowersHelper$SpecialBezierEvaluator(ScatterFlowersHelper scatterFlowersHelper, PointF startPt, PointF endPt) {
        float offset = DisplayUtil.dipToPx(16.0f);
        // Example: with start (100, -50), end (300, 1500) and an offset of 16 px, both control x
        // values fall in 84..116 before clamping, the first y falls in -50..725 and the second in
        // 725..1500.
        PointF[] controls = new PointF[]{new PointF(offsetX(startPt, offset), randomY(startPt, endPt, 0.0f, 0.5f)), new PointF(offsetX(startPt, offset), randomY(startPt, endPt, 0.5f, 1.0f))};
        this.startControl = controls[0];
        this.endControl = controls[1];
    }

    // Shifts x randomly by up to +/- offset, clamped to the visible screen width.
    private static float offsetX(PointF start, float offset) {
        // nextFloat is in [0, 1), so rand * 2 - 1 lies in [-1, 1) and the shift in [-offset,
        // offset). The max and min then keep the result between 0 and the screen dimension less
        // 8dp.
        return Math.min(Math.max(start.x + offset * (new Random().nextFloat() * 2.0f + -1.0f), 0.0f),
                DisplayUtil.getScreenDimension(RenrenApplication.getContext(), true) - DisplayUtil.dipToPx(8.0f));
    }

    // Random y between the given fractions of the way from start to end.
    private static float randomY(PointF start, PointF end, float fromFraction, float toFraction) {
        // Null points fail here with IllegalArgumentException rather than a NullPointerException
        // in the arithmetic below.
        if (start == null || end == null) {
            throw new IllegalArgumentException();
        }
        float fromY = start.y + fromFraction * (end.y - start.y);
        float toY = start.y + toFraction * (end.y - start.y);
        // Moves from toY toward fromY by a random fraction, so the result lies between the two
        // bounds whichever of start or end is lower.
        return toY + (fromY - toY) * new Random().nextFloat();
    }

    /**
     * Builds the same kind of control-point pair as the constructor, a fresh random pair on each
     * call.
     */
    private PointF[] createControlPoints(PointF start, PointF end) {
        PointF[] controls = new PointF[2];
        float offset = DisplayUtil.dipToPx(16.0f);
        controls[0] = new PointF(offsetX(start, offset), randomY(start, end, 0.0f, 0.5f));
        controls[1] = new PointF(offsetX(start, offset), randomY(start, end, 0.5f, 1.0f));
        return controls;
    }

    /**
     * Same curve formula over typed points; it reads the stored control points, so it relies on
     * the constructor having set them.
     */
    private PointF evaluate(float t, PointF start, PointF end) {
        float oneMinusT = 1.0f - t;
        PointF result = new PointF();
        float t2 = oneMinusT * oneMinusT;
        float t3 = t * t;
        result.x = (((oneMinusT * t2) * start.x) + (((3.0f * t2) * t) * this.startControl.x)) + (((3.0f * oneMinusT) * t3) * this.endControl.x) + ((t3 * t) * end.x);
        result.y = (((oneMinusT * t2) * start.y) + (((3.0f * t2) * t) * this.startControl.y)) + (((3.0f * oneMinusT) * t3) * this.endControl.y) + ((t3 * t) * end.y);
        return result;
    }

    // Cubic Bezier curve from start to end through the two random control points.
    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        // The casts assume the animator was given PointF values. At t = 0 the result is exactly
        // start and at t = 1 exactly end.
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        float oneMinusT = 1.0f - t;
        PointF result = new PointF();
        // t2 holds (1-t)^2 and t3 holds t^2; the cubic terms below multiply by one more factor. At
        // t = 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125.
        float t2 = oneMinusT * oneMinusT;
        float t3 = t * t;
        result.x = (((oneMinusT * t2) * start.x) + (((3.0f * t2) * t) * this.startControl.x)) + (((3.0f * oneMinusT) * t3) * this.endControl.x) + ((t3 * t) * end.x);
        result.y = (((oneMinusT * t2) * start.y) + (((3.0f * t2) * t) * this.startControl.y)) + (((3.0f * oneMinusT) * t3) * this.endControl.y) + ((t3 * t) * end.y);
        return result;
    }
}
