/*
 * Draws a round record button: a white disk whose inside is covered by a long linear gradient that
 * slides left in 25 px steps, and a white ring at the edge. onMeasure stores the size and posts
 * initGradientTask, which builds the gradient and its rectangle once; until then onDraw draws
 * nothing. Each onDraw schedules scrollTask 200 ms later, and that task moves the offset and asks
 * for another draw, so the animation keeps running as long as the view is drawn.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

public class RecorderStopView extends View {

    public RecorderStopView(Context context) {
        super(context);
        init();
    }

    public RecorderStopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecorderStopView(Context context, AttributeSet attrs, int defStyleAttribute) {
        super(context, attrs, defStyleAttribute);
        init();
    }

    private Paint fillPaint;
    private Paint strokePaint;
    private PorterDuffXfermode xfermode;

    float viewWidth;
    float viewHeight;
    /**
     * Replaced by the view size in onMeasure before the gradient is built.
     */
    float gradientWidth = 200;
    float gradientHeight = 200;

    RectF gradientRect;

    LinearGradient gradient = null;
    int[] mColors = {Color.parseColor("#eb4196"),
            Color.parseColor("#ff58d0"),
            Color.parseColor("#ffe617"),
            Color.parseColor("#ff2f60")};
    float[] gradientPositions = {0, 0.33f,
            0.66f, 1};

    private float strokeWidth = Methods.dpToPx(13);

    private void init() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#ffffff"));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);

        // SRC_ATOP paints the gradient only where the layer already has pixels, so the rectangle
        // shows only inside the white disk.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }

    public static int dpToPx(int dp) {
        return Methods.dpToPx(13);
    }

    private Runnable initGradientTask = new Runnable() {
        @Override
        public void run() {
            // onMeasure posts this task on every measure pass, so the guard keeps the gradient and
            // its rectangle from being rebuilt.
            if (gradient != null) {
                return;
            }
            gradient = new LinearGradient(0, 0, gradientWidth, gradientHeight, mColors, gradientPositions, Shader.TileMode.MIRROR);
            // Ten view widths long, so after being shifted left by up to nine widths it still
            // covers the disk; three of its edges are inset by a fixed 13 dp margin.
            gradientRect = new RectF(dpToPx(13), dpToPx(13), viewWidth  * 10, viewHeight - dpToPx(13));

            postInvalidate();
        }
    };

    float scrollOffset = 0;
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {

            // The offset drops by 25 per tick and jumps back by nine widths once past them: with a
            // 200 px view, -1825 becomes -25.
            scrollOffset -= 25;
            if (Math.abs(scrollOffset) > viewWidth * 9) {
                scrollOffset += viewWidth * 9;
            }
            postInvalidate();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {

        if (gradient != null) {

            // The layer keeps the disk apart from whatever lies behind the view, so the blend sees
            // only the disk pixels.
            int saved = canvas.saveLayer(0, 0, viewWidth, viewHeight, fillPaint, Canvas.ALL_SAVE_FLAG);

            fillPaint.setShader(null);
            fillPaint.setColor(Color.WHITE);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewHeight / 2, fillPaint);

            fillPaint.setXfermode(xfermode);
            fillPaint.setShader(gradient);
            // Shifting the canvas inside the layer moves the gradient rectangle by the scroll
            // offset, which makes the colors slide.
            canvas.translate(scrollOffset, 0);
            canvas.drawRect(gradientRect, fillPaint);

            canvas.restore();
            fillPaint.setXfermode(null);
            canvas.restoreToCount(saved);

            // 外圈 白色边线
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - strokeWidth / 2, strokePaint);

            // Together with scrollTask this forms the animation loop.
            postDelayed(scrollTask, 200);

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        gradientWidth = viewWidth;
        gradientHeight = viewHeight;
        post(initGradientTask);
    }

}
