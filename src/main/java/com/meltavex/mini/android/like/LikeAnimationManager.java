/*
 * Floats a like icon up from a tapped point. showLike adds a small ImageView to the decor view of
 * the current fallback activity and runs a short grow-and-tilt animation on it. It then flies the
 * icon along a random Bézier curve toward a higher point while fading it out, and removes the view
 * at the end. The container and its activity are shared state that is refreshed whenever the
 * fallback activity changes. Each call makes its own view, animators and listeners, so several
 * icons can be in flight at once.
 */
package com.meltavex.mini.android.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.Random;

/**
 * 赞提示动画控制类 使用属性动画
 */
public class LikeAnimationManager {

    private static final String TAG = "FavorLayout";
    private static String paintEggTagKey = "paint_egg_tag";
    FrameLayout container;
    private Random random;
    private Interpolator[] interpolators;
    private Interpolator linearInterpolator;
    private Interpolator accelerateInterpolator;
    private Interpolator decelerateInterpolator;
    private Interpolator accelerateDecelerateInterpolator;
    private Activity context;
    private int counter;

    // 首次启动初始化 设置随机进场效果
    public LikeAnimationManager() {
        random = new Random();
        linearInterpolator = new LinearInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        // Dereferences the fallback activity at once, so one must be available when the manager is
        // built.
        initContainer();

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;

    }

    /**
     * 基础动画集合, 变大，变清晰，微量旋转
     *
     * @param target
     * @return
     */
    private static AnimatorSet createBaseAnimator(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(target, View.ROTATION, 0, 90 * new Random().nextFloat() - 45);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(600).setInterpolator(new LinearInterpolator());
        set.playTogether(alpha, scaleX, scaleY, rotation);
        set.setTarget(target);
        return set;
    }

    private void initContainer() {
        context = VarComponent.getFallbackActivity();
        container = (FrameLayout) context.getWindow().getDecorView();
    }

    /**
     * 贝塞尔曲线距离 左右差距160dp
     * 再加上 基础动画 对应速度等操作
     *
     * @param target
     * @param endPoint
     * @return
     */
    private Animator createFlightAnimator(final View target, final PointF endPoint) {

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);
        // The end angle is 90 * r - 45 with r in [0, 1), which gives a random tilt from -45 up to
        // 45 degrees.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(target, View.ROTATION, 0, 90 * new Random().nextFloat() - 45);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(600).setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim, rotationAnim);
        animatorSet.setTarget(target);

        // 以起始点随机生成终点
        PointF pointF1 = new PointF(BezierEvaluator.randomX(endPoint, DisplayUtil.dipToPx(160)),endPoint.y/2f*new Random().nextFloat());


        // The path runs from the tap point to a point within 160 dp of its x, with a y drawn from
        // [0, endPoint.y / 2); a tap at y 800 therefore ends somewhere in the top 400 px.
        ValueAnimator valueAni1 = ValueAnimator.ofObject(new BezierEvaluator(
                endPoint, pointF1), endPoint, pointF1);
        valueAni1.addUpdateListener(new BezierListenr(target));
        valueAni1.setTarget(target);
        valueAni1.setDuration(3000);


        AnimatorSet flightSet = new AnimatorSet();
        // The 600 ms grow-in finishes before the 3000 ms path starts, so the icon first appears in
        // place and then travels.
        flightSet.playSequentially(animatorSet, valueAni1);
        flightSet.setInterpolator(interpolators[random.nextInt(4)]);
        flightSet.setTarget(target);


        return flightSet;
    }

    /**
     * 路径动画 贝塞尔
     */
    private ValueAnimator createBezierAnimator(final View target, final PointF endPoint) {
    	//X轴随机，但是在左右160dp范围内
    	//Y轴随机，但是范围是总长的二分之一（尽量让平点在中上部）
        PointF pointF1 = new PointF(BezierEvaluator.randomX(endPoint, DisplayUtil.dipToPx(160)), endPoint.y / 2f * new Random().nextFloat());
        ValueAnimator valueAni = ValueAnimator.ofObject(new BezierEvaluator(endPoint, pointF1), endPoint, pointF1);
        valueAni.addUpdateListener(new BezierListenr(target));
        valueAni.setTarget(target);
        valueAni.setDuration(3000);
        return valueAni;
    }
    
	/**
	 * 根据div参数求在某一个区域中的某一个点
	 * @param div (除数参数，用于限制点的高度)
	 * @param p 目标点（其实就是起点）
	 * @return
	 */
    private PointF randomPoint(int div,PointF p) {
        PointF pointF = new PointF();
        pointF.x = random.nextInt(Variables.screenWidthForPortrait - 100);
        // nextInt needs a positive bound, so p.y must be at least div pixels above the portrait
        // screen height; the y result lies in [0, (height - p.y) / div).
        pointF.y = random.nextInt((Variables.screenHeightForPortrait - (int)p.y)/div);
        return pointF;
    }

    /**
     * 初始化 设置随机进场效果
     */
    private void init() {
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    public final void showLike(PointF p, Bitmap b) {
    	if(b == null || b.isRecycled()){
    		// A missing or recycled bitmap is replaced by the like bitmap at index 0, because
    		// Android cannot draw a recycled bitmap.
    		b = LikePkgManager.getLikeBitmap(0);
    	}
       	// Compared by identity: if the fallback activity has changed, the container is looked up
       	// again so the icon goes into the window now shown. This also replaces a container set
       	// through setContainer.
       	if (context != VarComponent.getFallbackActivity()) {
            initContainer();
        }
        final int imageWidth = DisplayUtil.dipToPx(40);
        final int offsetX = DisplayUtil.dipToPx(30);
        final int offsetY = DisplayUtil.dipToPx(50);
        final ImageView target = new ImageView(context);
        target.setImageBitmap(b);
        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(imageWidth, imageWidth);
        
      //为了让点击点居中，故做了x-30、y-50的处理
        if (p.x > offsetX) {
			// Moves the point up and left so the icon sits over the finger. Each axis moves only
			// when the point is past its offset, so a tap with x below offsetX keeps its x. The
			// caller's PointF is changed in place.
			p.x -= offsetX;
		}
        if (p.y > offsetY) {
			p.y -= offsetY;
		}

        params.leftMargin = (int) p.x;
        params.topMargin = (int) p.y;
        container.addView(target, params);
        target.setX(p.x);
        target.setY(p.y);

        Animator flightSet = createFlightAnimator(target, p);
        // The end listener sits on the outer set, so the view is removed only after both the
        // grow-in and the flight have ended.
        flightSet.addListener(new AnimEndListener(target));
        flightSet.start();
    }

    /**
     * 动画结束是与目标相关的
     */
    class AnimEndListener extends AnimatorListenerAdapter {

        private View target;

        public AnimEndListener(View target) {
            super();
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // 释放内存，及时回收
            if (target instanceof ImageView) {
                ((ImageView) target).setImageBitmap(null);
            }
            // The view is detached from its actual parent, which need not be the current container
            // if the activity changed during the flight.
            ViewGroup parent = (ViewGroup) target.getParent();
            if (parent != null) {
                parent.removeView(target);
            }
            new StringBuilder("removeView后子view数:").append(container.getChildCount());
        }
    }

    /**
     * 贝塞尔差值器
     */
    class BezierListenr implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public BezierListenr(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            // 获取当前点坐标
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);

            // 这里顺便做一个透明度的渐变效果
            float t = animation.getAnimatedFraction();
            // Alpha is 1 minus the fraction, for example 0.75 a quarter of the way along. This
            // overrides the grow-in alpha, which ended at 1, so the icon is fully transparent at
            // the end point.
            target.setAlpha(1 - t);
        }
    }
    
    
    /**
     * Applies to later showLike calls until the fallback activity changes; from then on showLike
     * uses that activity's decor view.
     */
    public final void setContainer(FrameLayout container) {
		this.container = container;
	}
}
