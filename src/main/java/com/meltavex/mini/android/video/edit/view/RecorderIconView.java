/*
 * Round record button. It always draws a translucent ring, and draws a filled center circle only
 * while recording. start fades the center in from transparent to full color over one second, using
 * an animator whose listener rewrites centerColor. reset turns recording off and restores the full
 * color. The circle geometry is worked out on the first measure pass that reports a non-zero size
 * and is kept after that.
 */
package com.meltavex.mini.android.video.edit.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

public class RecorderIconView extends View {
    private static final String TAG = RecorderIconView.class.getSimpleName();
    //外观颜色
    private String ringColor = "#7fffffff";
    //中间圆 颜色
    private String recordColor = "#ff2f60";

    private boolean recording = false;

    /**
     * Package-private so RecorderIconView$1 can write each animated color into it.
     */
    int centerColor = Color.parseColor(recordColor);

    //    圆形坐标
    private float centerX;
    private float centerY;

    //	圆形半径
    private float outerRadius;
    private float innerRadius;

    //    View 尺寸
    private int viewWidth;
    private int viewHeight;

    //    画笔
    private Paint ringPaint;
    //    实心点画笔
    private Paint centerPaint;

    public RecorderIconView(Context context) {
        super(context);
        init();
    }

    public RecorderIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecorderIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Marks the view clickable and long-clickable so it receives click and long-press events.
        setClickable(true);
        setLongClickable(true);
        ringPaint = new Paint();
        ringPaint.setColor(Color.parseColor(ringColor));
        ringPaint.setAntiAlias(true);

        ringPaint.setStyle(Paint.Style.STROKE);
        // The 8 dp stroke is centered on outerRadius, so it covers 4 dp on each side of that
        // circle.
        ringPaint.setStrokeWidth(Methods.dpToPx(8));

        centerPaint = new Paint();
        centerPaint.setColor(Color.parseColor(recordColor));
        centerPaint.setAntiAlias(true);

        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setStrokeWidth(0);
    }

    private void reset() {
        recording = false;
        centerColor = Color.parseColor(recordColor);
        postInvalidate();
    }

    private void start() {
        // Returning early keeps a second animation from starting while one recording is already
        // under way.
        if (recording) {
            return;
        }
        recording = true;
        final int color = Color.parseColor(recordColor);
        ValueAnimator realColorValueAnimator = ValueAnimator.ofInt(0, 255);
        realColorValueAnimator.setDuration(1000);
        realColorValueAnimator.addUpdateListener(new RecorderIconView$1(this, color));
        realColorValueAnimator.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, outerRadius, ringPaint);
        if (recording) {
            // The paint takes the current animated color on every draw.
            centerPaint.setColor(centerColor);
            canvas.drawCircle(centerX, centerY, innerRadius, centerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 200 gives centerX 100. The ring's outer edge is 100 − 4 dp + 4 dp = 100,
        // touching the view's edge, and its inner edge is 100 − 8 dp, which equals innerRadius, so
        // the center circle meets the ring.
        if (viewWidth == 0) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            centerX = viewWidth / 2f;
            outerRadius = centerX - Methods.dpToPx(4);
            innerRadius = centerX - Methods.dpToPx(8);
        }

        // A spec of size 0 leaves the field at 0, so the center is worked out again on a later
        // measure pass.
        if (viewHeight == 0) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            centerY = viewHeight / 2f;
        }

        // The view's own size still comes from the default measurement of the given specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
