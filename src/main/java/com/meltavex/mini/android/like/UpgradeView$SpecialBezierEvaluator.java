/*
 * Bezier evaluator whose two control points are random: both sit within 16 dp left or right of the
 * start x, the first between the start and middle of the vertical span and the second between the
 * middle and end, so each bubble takes its own wavy path.
 */
package com.meltavex.mini.android.like;

import android.graphics.PointF;

import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.Random;

public class UpgradeView$SpecialBezierEvaluator extends BezierEvaluator {

    public UpgradeView$SpecialBezierEvaluator(PointF startPoint, PointF endPoint) {
        PointF[] controls = computeControlPoints(startPoint, endPoint);
        control1 = controls[0];
        control2 = controls[1];
    }

    private PointF[] computeControlPoints(PointF startPoint, PointF endPoint) {
        PointF[] controlPoints = new PointF[2];
        float baseXOffset = DisplayUtil.dipToPx(16);
        float x1 = randomX(startPoint, baseXOffset);
        float y1 = randomYBetween(startPoint, endPoint, 0f, 0.5f);
        controlPoints[0] = new PointF(x1, y1);
        float x2 = randomX(startPoint, baseXOffset);
        float y2 = randomYBetween(startPoint, endPoint, 0.5f, 1f);
        controlPoints[1] = new PointF(x2, y2);

        return controlPoints;
    }

    /**
     * Example: start.x 100, baseOffset 48 px and nextFloat 0.25 give a factor of -0.5 and x = 76;
     * results are clamped between 0 and the portrait screen width minus 8 dp.
     */
    public static float randomX(PointF start, float baseOffset) {
        Random random = new Random();

        // 在起点x坐标左右baseOffset范围内随机偏移
        float x = start.x + (-1.0F + 2.0F * random.nextFloat()) * baseOffset;

        return Math.min(Math.max(0F, x), Variables.screenWidthForPortrait - DisplayUtil.dipToPx(8));
    }
}
