/*
 * Drops a set of flower images down a FrameLayout. The constructor adds one ImageView per drawable
 * id to the container. Each gets a random left margin within the portrait screen width and a top
 * margin 50dp above the container's top. startScatter then gives each flower its own ValueAnimator
 * over a randomly bent Bezier path, from that start point to a random x below the screen bottom.
 * The update listener moves the view and the end listener removes it from the container.
 */
package com.meltavex.mini.android.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class ScatterFlowersHelper {
    private List<ScatterFlowersHelper$FlowerItem> flowerItems;
    FrameLayout container;
    /**
     * Animation length in milliseconds for every flower. With the linear interpolator, the curve
     * parameter advances at a constant rate over these 8 seconds.
     */
    private int duration = 8000;
    /**
     * One flower is created per entry, so the length of this array sets how many flowers fall.
     */
    private int[] flowerResIds = {R.drawable.new_tag_1, R.drawable.new_tag_2, R.drawable.new_tag_3, R.drawable.new_tag_4, R.drawable.new_tag_5};
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Portrait screen height less the status bar, read once when the helper is built. End points
     * are placed 200dp beyond it, so each path ends below that height.
     */
    private int flowerMaxY = (Variables.screenHeightForPortrait - Variables.statusBarHeight);
    /**
     * Exclusive upper bound for random x positions; Random.nextInt throws if this is zero or
     * negative.
     */
    private int screenWidth = Variables.screenWidthForPortrait;

    public ScatterFlowersHelper(FrameLayout container) {
        this.container = container;
        this.flowerItems = new ArrayList<>();
        // Flowers are added to the container right here, so the container must be non-null when
        // the helper is constructed.
        createFlowers();
    }

    private void createFlowers() {
        int i = 0;
        while (i < this.flowerResIds.length) {
            ImageView flowerIV = new ImageView(RenrenApplication.getContext());
            flowerIV.setImageResource(flowerResIds[i]);
            ScatterFlowersHelper$FlowerItem item = new ScatterFlowersHelper$FlowerItem(this, (byte) 0);
            item.imageView = flowerIV;
            // Random left in [0, screenWidth), for example 0..1079 for a 1080 px width; this value
            // is both the margin and the later start x.
            item.left = new Random().nextInt(this.screenWidth);
            // A negative top margin places the image 50dp above the container, so it enters from
            // above the top edge.
            item.top = -DisplayUtil.dipToPx(50.0f);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The margins position the view at rest. The animator later overrides this with setX
            // and setY, and its start point copies these same values so the first frame does not
            // jump.
            lp.setMargins(item.left, item.top, 0, 0);
            this.container.addView(flowerIV, lp);
            this.flowerItems.add(item);
            i++;
        }
    }

    private void animateFlower(View view, PointF start) {
        // Same end-point and animator setup as startScatter, applied to a single given view and
        // start point.
        float r = new Random().nextInt(this.screenWidth);
        float y = ((float) this.flowerMaxY) + DisplayUtil.dipToPx(200.0f);
        PointF end = new PointF(r, y);
        StringBuilder stringBuilder = new StringBuilder("x = ");
        stringBuilder.append(r).append("  y = ").append(y);
        // ofObject with this evaluator requires PointF start and end values, which both the
        // evaluator and the update listener cast to.
        ValueAnimator animator = ValueAnimator.ofObject(new ScatterFlowersHelper$SpecialBezierEvaluator(this, start, end), new Object[]{start, end});
        animator.setTarget(view);
        animator.setDuration((long) this.duration);
        animator.addUpdateListener(new ScatterFlowersHelper$BezierListenr(this, view));
        // The end listener removes the view from the container when this run finishes.
        animator.addListener(new ScatterFlowersHelper$AnimEndListener(this, view));
        animator.setInterpolator(this.interpolator);
        animator.start();
    }

    /**
     * Starts every flower's animation in the same call; each flower gets its own random end point
     * and Bezier path.
     */
    final void startScatter() {
        int i = 0;
        while (i < this.flowerItems.size()) {
            ScatterFlowersHelper$FlowerItem flowerItem = this.flowerItems.get(i);
            View view = flowerItem.imageView;
            // Starts from the same coordinates used as the layout margins, so the first animated
            // frame matches the view's resting position.
            PointF start = new PointF((float) flowerItem.left, (float) flowerItem.top);
            // End x is random across the width and end y is flowerMaxY plus 200dp. For example,
            // with flowerMaxY 1800 and 200dp equal to 600 px, end y is 2400.
            PointF end = new PointF(new Random().nextInt(this.screenWidth), ((float) this.flowerMaxY) + DisplayUtil.dipToPx(200.0f));
            StringBuilder stringBuilder = new StringBuilder("x = ");
            stringBuilder.append(end.x).append("  y = ").append(end.y);
            // A new evaluator per flower fixes that flower's random control points for its whole
            // run.
            ValueAnimator animator = ValueAnimator.ofObject(new ScatterFlowersHelper$SpecialBezierEvaluator(this, start, end), new Object[]{start, end});
            animator.setTarget(view);
            animator.setDuration((long) this.duration);
            animator.addUpdateListener(new ScatterFlowersHelper$BezierListenr(this, view));
            animator.addListener(new ScatterFlowersHelper$AnimEndListener(this, view));
            animator.setInterpolator(this.interpolator);
            animator.start();
            i++;
        }
    }
}
