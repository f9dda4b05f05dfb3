/*
 * Draws the recording-state button: a white disk with a small rounded square on top, filled with a
 * linear gradient that slides left in 25 px steps. onMeasure stores the size and posts
 * initGradientTask, which builds the gradient, its long rectangle and the square's fixed bounds
 * once; nothing is drawn before that. Each onDraw posts scrollTask 200 ms later, and that task
 * moves the offset and asks for another draw, so the animation repeats as long as the view is
 * drawn.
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

public class RecordingView extends View {

    private Paint fillPaint;
    private Paint strokePaint;
    private PorterDuffXfermode xfermode;

    float viewWidth;
    float viewHeight;
    float gradientWidth = 200;
    float gradientHeight = 200;

    RectF roundRect;
    RectF gradientRect;

    LinearGradient gradient = null;
    int[] mColors = {Color.parseColor("#eb4196"),
            Color.parseColor("#ff58d0"),
            Color.parseColor("#ffe617"),
            Color.parseColor("#ff2f60")};
    float[] gradientPositions = {0, 0.33f,
            0.66f, 1};

    private float strokeWidth = Methods.dpToPx(13);
    private float roundRectRadiusX = Methods.dpToPx(7); //圆角矩形的x轴半径
    private float roundRectRadiusY = Methods.dpToPx(7);

    public RecordingView(Context context) {
        super(context);
        init();
    }

    public RecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordingView(Context context, AttributeSet attrs, int defStyleAttribute) {
        super(context, attrs, defStyleAttribute);
        init();
    }

    private void init(){
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#ccffffff"));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

        roundRect = new RectF();
    }

    public static int dpToPx(int dp){
        return Methods.dpToPx(dp);
    }

    private Runnable initGradientTask = new Runnable() {
        @Override
        public void run() {
            // onMeasure posts this task on every pass, so the guard builds everything only once.
            if(gradient != null){
                return;
            }
            gradient = new LinearGradient(0, 0, gradientWidth, gradientHeight, mColors, gradientPositions, Shader.TileMode.MIRROR);
            // Ten widths long, so it still covers the square after being shifted left by up to
            // nine widths.
            gradientRect = new RectF(0, 0, viewWidth * 10, viewHeight);

            // The square uses fixed dp bounds from 24 to 56 on both axes, whatever size the view
            // is measured to.
            roundRect.set(dpToPx(24), dpToPx(24), dpToPx(56), dpToPx(56));

            postInvalidate();
        }
    };

    float scrollOffset = 0;
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {

            // The offset drops by 25 per tick and wraps by nine widths: with a 160 px view, -1465
            // becomes -25.
            scrollOffset -= 25;
            if(Math.abs(scrollOffset) > viewWidth * 9){
                scrollOffset += viewWidth * 9;
            }
            postInvalidate();
        }
    };


    @Override
    protected void onDraw(Canvas canvas) {

        if(gradient != null) {
            // 内圆 白色
            fillPaint.setShader(null);
            fillPaint.setColor(Color.WHITE);
            // The disk is drawn straight onto the canvas, outside the layer, so it is not a target
            // of the blend and stays white.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewHeight / 2, fillPaint);

            // The layer starts empty, so the SRC_ATOP blend below colors only the pixels of the
            // rounded square drawn into it.
            int saved = canvas.saveLayer(0, 0, viewWidth, viewHeight, fillPaint, Canvas.ALL_SAVE_FLAG);

            // xfermode下，这个圆角矩形会裁剪出渐变色
            fillPaint.setShader(null);
            fillPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(roundRect, roundRectRadiusX, roundRectRadiusY, fillPaint);

            fillPaint.setXfermode(xfermode);
            fillPaint.setShader(gradient);
            // Shifting the canvas inside the layer moves the gradient by the scroll offset.
            canvas.translate(scrollOffset, 0);
            canvas.drawRect(gradientRect, fillPaint);

            canvas.restore();
            fillPaint.setXfermode(null);
            canvas.restoreToCount(saved);

            // Together with scrollTask this keeps the gradient moving.
            postDelayed(scrollTask, 200);

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes come straight from the measure specs, and the gradient axis is set to run from
        // corner to corner of the view.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        gradientWidth = viewWidth;
        gradientHeight = viewHeight;
        post(initGradientTask);
    }

}
