/*
 * Horizontal progress bar drawn as a white pill with an inner bar filled by a three-color
 * gradient. Its geometry and shader are computed once, on the first layout. setDegree then moves
 * only the inner bar's right edge and requests a redraw.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class MergeProcessView extends View {
    private RectF backgroundRect;
    private Paint backgroundPaint;
    private Paint progressPaint;

    //正在合成进度表
    private RectF progressRect;

    private int mContentWidth;

    /**
     * Ensures the rectangles and the gradient are built only once, on the first layout.
     */
    private boolean isInit;

    public MergeProcessView(Context context) {
        super(context);
        init();
    }

    public MergeProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MergeProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressRect = new RectF();
        backgroundRect = new RectF();

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        // Only the alpha and anti-aliasing of this paint show once the gradient shader is set in
        // onLayout.
        progressPaint.setColor(Color.parseColor("#ff0000"));
        progressPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Gradient stops at the start, middle and end of the gradient's span.
     */
    private int[] mColors = {Color.parseColor("#ffe617"), Color.parseColor("#ff58d0"), Color.parseColor("#eb4196")};
    private float[] gradientPositions = {0, 0.5f, 1f};

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background radius is half the height, which gives fully round ends. The inner bar
        // uses a quarter of the height.
        canvas.drawRoundRect(backgroundRect, getHeight() / 2, getHeight() / 2, backgroundPaint);
        canvas.drawRoundRect(progressRect, getHeight() / 4, getHeight() / 4, progressPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!isInit) {
            isInit = true;

            int w = getWidth();
            int h = getHeight();

            backgroundRect.right = w;
            backgroundRect.bottom = h;

            // The inset is a quarter of the height on every side. Example: h 40 and w 300 give d
            // 10, a content width of 280, and an inner bar from top 10 to bottom 30.
            int d = h / 2 / 2;

            mContentWidth = w - d * 2;

            progressRect.left = d;
            progressRect.top = d;
            // The inner bar starts empty, with its right edge equal to its left edge.
            progressRect.right = progressRect.left;
            progressRect.bottom = h - d;

            // The gradient runs from the top-left corner to half the width at the bottom. MIRROR
            // repeats it reversed beyond that point.
            LinearGradient mGradient = new LinearGradient(0, 0, w / 2, h, mColors, gradientPositions, Shader.TileMode.MIRROR);
            progressPaint.setShader(mGradient);
        }
    }

    public final void reset() {
        setDegree(0f);
    }

    /**
     * degree is a percentage, and values over 100 are capped at the content width. Example:
     * content 200 and degree 50 give a bar 100 wide from the left inset. Before the first layout the content
     * width is 0, so the bar stays empty.
     */
    public void setDegree(float degree) {
        float v = degree / 100f * mContentWidth;
        progressRect.right = progressRect.left + (v > mContentWidth ? mContentWidth : v);
        // postInvalidate lets progress be reported from a thread other than the UI thread.
        postInvalidate();
    }
}
