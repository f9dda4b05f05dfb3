/*
 * Draws a burst of 24 bubble images that float down across the screen. The constructor adds a
 * full-size RelativeLayout to the given parent, sizes it to the screen width and the height below
 * the status bar plus 200 px, and places one ImageView per drawable at a random spot.
 * startAnimations then moves each bubble from a random point near the top to a random point below
 * the bottom over five seconds along a random curve, and each bubble's end listener removes it
 * from the container.
 */
package com.meltavex.mini.android.like;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UpgradeView {

    private Context mContext;
    private int[] bubbleDrawables;
    private Random random;
    private int screenWidth;
    private int screenHeight;
    /**
     * Number of bubbles; addBubbles and startAnimations index bubbleDrawables and bubbles with it,
     * so it must not exceed the 24 drawables.
     */
    private int count = 24;
    private List<ImageView> bubbles = new ArrayList<>();
    RelativeLayout container;
    private Interpolator interpolator = new LinearInterpolator();

    //draw bubble bitmaps and caculate each bubble's position
    public UpgradeView(Context context, FrameLayout parent) {
        bubbleDrawables = new int[]{2130837920, 2130837931, 2130837937, 2130837938, 2130837939, 2130837940, 2130837941, 2130837942,
                2130837943, 2130837921, 2130837922, 2130837923, 2130837924, 2130837925, 2130837926, 2130837927, 2130837928,
                2130837929, 2130837930, 2130837932, 2130837933, 2130837934, 2130837935, 2130837936};
        mContext = context;
        //create container to add baublejpg
        container = new RelativeLayout(mContext);
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Adding with FrameLayout params is what makes the later cast of getLayoutParams valid.
        parent.addView(container, params);
        random = new Random();
        final Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();
        // Height excludes the status bar.
        screenHeight = display.getHeight() - Methods.getStatusBarHeight();
        //set bubble container height and width
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = screenWidth;
        // Being 200 px taller and moved up 100 px, the container reaches 100 px beyond the screen
        // at top and bottom, so bubbles can enter and leave out of sight.
        layoutParams.height = screenHeight + 200;
        container.setY(-100);
        container.setLayoutParams(layoutParams);
        addBubbles();
    }

    private void addBubbles() {
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            //set each jpg's start point in container by using their screen measure. 
            lp.setMargins((int) (screenWidth * Math.random()), (int) (screenHeight * Math.random()), 0, 0);
            // The random margins only set the resting spot; once animated, setX and setY from the
            // update listener take over.
            imageView.setLayoutParams(lp);
            imageView.setImageResource(bubbleDrawables[i]);
            container.addView(imageView);
            bubbles.add(imageView);
        }
    }

    public void startAnimations() {
        if (bubbles != null) {
            for (int i = 0; i < count; i++) {
                final View iv = bubbles.get(i);

                // With screenWidth 1080 the start x is in 0 to 1080 at y 5, and the end x is in 0
                // to 1280 at screenHeight + 200, past the visible bottom.
                PointF startPosition = new PointF((float) (Math.random() * screenWidth), 5);

                PointF endPosition = new PointF((float) ((Math.random()) * (screenWidth + 200)),
                        screenHeight + 200);
                ValueAnimator va = ValueAnimator.ofObject(new UpgradeView$SpecialBezierEvaluator(startPosition, endPosition),
                        startPosition, endPosition);

                va.addUpdateListener(new UpgradeView$BezierListenr(this, iv));
                va.setTarget(iv);
                va.setDuration(5 * 1000);

                final AnimatorSet set = new AnimatorSet();
                set.play(va);
                // The set's linear interpolator is applied to its child animator, so each bubble
                // moves at a constant rate along its curve.
                set.setInterpolator(interpolator);
                set.addListener(new UpgradeView$AnimEndListener(this, iv));
                set.setTarget(iv);

                set.start();
            }
        }
    }

    /**
     * Builds the same five second animation set as startAnimations, with an end listener that
     * removes the bubble, for a caller-given start point; the caller must start it.
     */
    private Animator createAnimatorSet(final View iv, PointF startPosition) {
        PointF endPosition = new PointF((float) ((Math.random()) * (screenWidth + 200)),
                screenHeight + 200);
        ValueAnimator va = ValueAnimator.ofObject(new UpgradeView$SpecialBezierEvaluator(startPosition, endPosition),
                startPosition, endPosition);

        va.addUpdateListener(new UpgradeView$BezierListenr(this, iv));
        va.setTarget(iv);
        va.setDuration(5 * 1000);

        final AnimatorSet set = new AnimatorSet();
        set.play(va);
        set.setInterpolator(interpolator);
        set.addListener(new UpgradeView$AnimEndListener(this, iv));
        set.setTarget(iv);

        return set;
    }

    /**
     * Like createAnimatorSet but returns the bare animator with no end listener, so the bubble is
     * not removed when it finishes.
     */
    private ValueAnimator createAnimator(final View iv, PointF startPosition) {
        PointF endPosition = new PointF((float) ((Math.random()) * (screenWidth + 200)),
                screenHeight + 200);
        ValueAnimator va = ValueAnimator.ofObject(new UpgradeView$SpecialBezierEvaluator(startPosition, endPosition),
                startPosition, endPosition);

        va.addUpdateListener(new UpgradeView$BezierListenr(this, iv));
        va.setTarget(iv); //属性动画作用的控件，动画的时间，也可以在这个设置插值器，如果不设置就是默认的插值发生器
        va.setDuration(5 * 1000);

        return va;
    }

    /**
     * Repeats the constructor's sizing and bubble setup; called after construction it adds a
     * second set of bubbles to the container and list.
     */
    private void init() {
        random = new Random();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //get screen measure
        final Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        //screenHeight is screen height subtract  top system bar's height
        screenHeight = display.getHeight() - Methods.getStatusBarHeight();
        //set bubble container height and width
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight + 200;
        container.setY(-100);
        container.setLayoutParams(layoutParams);

        addBubbles();
    }

}
