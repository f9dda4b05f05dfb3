/*
 * Draws a circular progress ring as an arc that starts at the top and sweeps clockwise by
 * sweepAngle degrees. Up to 36 degrees the arc is plain white; past that it uses a gradient
 * stroke, and a filled disk is drawn in the center. startAnimation adds 36 degrees every 500 ms
 * until the angle reaches 360. onMeasure posts the creation of the gradient and the arc bounds,
 * and nothing is drawn until that has run.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

public class RoundedGradientView extends View {

    private Paint arcPaint;
    private Paint centerPaint;
    private Path mPath;

    LinearGradient gradient;

    float viewWidth;
    float viewHeight;
    float gradientWidth = 200;
    float gradientHeight = 200;

    RectF arcRect;

    int[] mColors = {Color.parseColor("#eb4196"),
            Color.parseColor("#ff58d0"),
            Color.parseColor("#ffe617")};
    float[] gradientPositions = {0, 0.5f,
            1};

    /**
     * Also sets how far arcRect is inset and the radius of the center disk.
     */
    float strokeWidth = Methods.dpToPx(5);

    int sweepAngle = 0;

    public RoundedGradientView(Context context) {
        super(context);
        init();
    }

    public RoundedGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedGradientView(Context context, AttributeSet attrs, int defStyleAttribute) {
        super(context, attrs, defStyleAttribute);
        init();
    }

    private void init() {
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);

        centerPaint = new Paint();
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.parseColor("#ccffffff"));
        centerPaint.setAntiAlias(true);

        mPath = new Path();
    }

    private void reset(){
        sweepAngle = 0;
        postInvalidate();
    }

    /**
     * Maps 0 to 1 onto degrees and truncates; any fraction within 0.01 of 1 becomes 361, so 0.995
     * draws a full circle instead of 358 degrees, while 0.5 gives 180.
     */
    private void setSweepFraction(double fraction) {
        sweepAngle = (int) (360 * fraction);
        if(Math.abs(fraction -1)<=0.01d){
            sweepAngle = 361;
        }
        postInvalidate();
    }

    /**
     * The runnable holds the view in a field and posts itself again through setView, which returns
     * the same instance; from 0 it takes ten steps of 36 degrees, about five seconds, to reach 360
     * and stop.
     */
    public final void startAnimation(){
        postDelayed(new Runnable() {
            private RoundedGradientView view;

            public Runnable setView(RoundedGradientView view){
                this.view = view;
                return this;
            }

            @Override
            public void run() {
                view.sweepAngle += 36;
                view.setSweepAngle(view.sweepAngle);
                if (view.sweepAngle < 360) {
                    view.postDelayed(setView(view), 500);
                }
            }
        }.setView(this), 500);
    }

    public final void setSweepAngle(int sweepAngle0){
        this.sweepAngle = sweepAngle0;
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (gradient != null) {

            // sweepAngle is an int, so this is true for 36 or less, which covers the first
            // animation step.
            if(sweepAngle < 36.1f){
                arcPaint.setShader(null);
                arcPaint.setColor(Color.WHITE);
            }else{
                arcPaint.setShader(gradient);
            }

            mPath.reset();
            mPath.moveTo(viewWidth / 2 - strokeWidth / 2, 0);
            // -90 starts the arc at the top, and positive sweeps run clockwise in canvas
            // coordinates.
            mPath.addArc(arcRect, -90, sweepAngle);

            canvas.drawPath(mPath, arcPaint);

            if(!(sweepAngle < 36.1f)) {
                // The arc's centerline lies half a stroke in from the edge, so this radius reaches
                // exactly the inner edge of the stroke.
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - strokeWidth, centerPaint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        gradientWidth = viewWidth;
        gradientHeight = viewHeight;
        post(new Runnable() {
            @Override
            public void run() {
                // Rebuilt on every measure pass; arcRect is inset by half the stroke so the full
                // stroke width stays inside the view.
                gradient = new LinearGradient(0, 0, gradientWidth, gradientHeight, mColors, gradientPositions, Shader.TileMode.REPEAT);
                arcRect = new RectF(strokeWidth/2, strokeWidth/2, viewWidth-strokeWidth/2, viewHeight-strokeWidth/2);

            }
        });

    }

}
