/*
 * Produces the points of a cubic Bézier curve for a ValueAnimator that animates a PointF. The
 * two-point constructor picks random control points once, so a given evaluator traces the same
 * curve on every frame. evaluate blends the start point, the two control points and the end point
 * by the cubic weights of t. randomX and randomYBetween are static so that the animation manager
 * can reuse them to choose end points.
 */
package com.meltavex.mini.android.like;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.Random;

/**
 * 贝塞尔曲线抽取
 */
public class BezierEvaluator implements TypeEvaluator {
    /**
     * Read by evaluate on every frame, so they must be set before the evaluator is used; here only
     * the two-point constructor assigns them.
     */
    protected PointF control1;
    protected PointF control2;

    // 公式：B(t) = P0 * (1-t)^3 + 3 * P1 * t * (1-t)^2 + 3 * P2 * t^2 * (1-t) + P3*t^3(0<=t<=1)
    public BezierEvaluator() {

    }
    public BezierEvaluator(PointF pointFA, PointF pointFD) {
    	PointF[] pointF = new PointF[2];
		
		float width = DisplayUtil.dipToPx(160);
		// The first control point lies in the start-side half of the vertical span from A to D and
		// the second in the end-side half, and both are within 160 dp of A's x, so the curve sways
		// sideways while heading from A to D.
		pointF[0] = new PointF(randomX(pointFA,width), randomYBetween(pointFA,pointFD,0f, 0.5f));

		pointF[1] = new PointF(randomX(pointFA,width), randomYBetween(pointFA,pointFD,0.5f, 1f));

		 
        control1 = pointF[0];
        control2 = pointF[1];
        new StringBuilder().append(control1).append("|").append(control2);
	}

	/**
     * 随机取控制点的X值，在 point.x 左右 width 的范围内
     */
	public static float randomX(PointF point, float width) {
		// nextFloat is in [0, 1), so the factor is in [-1, 1) and the result falls within width of
		// point.x. It is then clamped to the range from 0 to the portrait screen width minus 80
		// dp.
		float number = point.x + width * (new Random().nextFloat() * 2.0f + (-1.0f));
		// 为了使点落在可视区域里边（相对于屏幕）
		number = Math.max(number, 0);
		float right = Variables.screenWidthForPortrait - DisplayUtil.dipToPx(80);
		number = Math.min(number, right);
		
		return number;
	}

    /**
     * 随机取控制点的Y值
     * @param pointFA (start)
     * @param pointFD (end)
     * @param minScale
     * @param maxScale
     * @return
     */
    protected static float randomYBetween(PointF pointFA, PointF pointFD, float minScale, float maxScale) {
    	if(pointFA == null || pointFD == null){
    		throw new IllegalArgumentException();
    	}
    	//minNumber实际是最大值，maxNumber是最小值
        float minNumber = pointFA.y + minScale * (pointFD.y - pointFA.y);
        float maxNumber = pointFA.y + maxScale * (pointFD.y - pointFA.y);
        float number = new Random().nextFloat();
        // Interpolates between the two bounds with a random factor. For A.y 1000, D.y 200 and
        // scales 0 to 0.5, the bounds are 1000 and 600, so the result lands in [600, 1000).
        number = maxNumber + (minNumber - maxNumber) * number;
        return number;
    }
	
    private PointF[] createControlPoints(PointF pointFA, PointF pointFD) {
		PointF[] pointF = new PointF[2];
		
		float width = DisplayUtil.dipToPx(160);
		pointF[0] = new PointF(randomX(pointFA,width), randomYBetween(pointFA,pointFD,0f, 0.5f));

		pointF[1] = new PointF(randomX(pointFA,width), randomYBetween(pointFA,pointFD,0.5f, 1f));

		return pointF;

	}
	/**
	 * 计算贝塞尔曲线公式的方法
	 * @param t
	 * @param pointFA (start)
	 * @param pointFD (end)
	 * @return
	 */
    private PointF evaluate(float t,PointF pointFA,PointF pointFD) {

        float oneMinusT = 1.0f - t;
        PointF pointFB = new PointF();

        pointFB.x = oneMinusT * oneMinusT * oneMinusT * (pointFA.x)
                + 3 * oneMinusT * oneMinusT * t * (control1.x)
                + 3 * oneMinusT * t * t * (control2.x)
                + t * t * t * (pointFD.x);

        pointFB.y = oneMinusT * oneMinusT * oneMinusT * (pointFA.y)
                + 3 * oneMinusT * oneMinusT * t * (control1.y)
                + 3 * oneMinusT * t * t * (control2.y)
                + t * t * t * (pointFD.y);

        return pointFB;
	}
    
    /**
     * 计算贝塞尔曲线公式的方法
     * 主要用于Animator的evaluate方法
     * @param t
     * @param startValue
     * @param endValue
     * @return
     */
	@Override
	public Object evaluate(float t, Object startValue, Object endValue) {
		PointF pointFA = (PointF) startValue;
        PointF pointFD = (PointF) endValue;
        return evaluate(t,pointFA,pointFD);
	}
}
