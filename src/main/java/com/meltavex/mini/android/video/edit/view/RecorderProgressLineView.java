/*
 * Draws a horizontal recording progress bar: a background strip across the full width, a gradient
 * fill from the left edge whose width is progress divided by maxProgress, and thin vertical marks
 * at pause positions. onMeasure captures the size once and builds the background rect and the
 * gradient. setProgress resizes the fill rect and asks for a redraw, and setPausePoint adds a mark
 * at the current fill edge. Type 1 adds a fixed mark at 10% of the width, which updatePausePoints
 * rebuilds when the type is set, when the width is first known and on reset.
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

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class RecorderProgressLineView extends View {

    private Paint mPaint;

    private int viewWidth = 0;
    private int viewHeight = 0;
    private float progress = 0;
    /**
     * Value at which the fill spans the whole width; with 30, a progress of 15 fills half the
     * view.
     */
    private float maxProgress = 30;
    private String backgroundColor = "#77ffffff";
    /**
     * Right edge in pixels of the fill, kept so setPausePoint can place a mark at the current fill
     * position.
     */
    private float progressWidth = 0;
    private Paint backgroundPaint;
    private Paint pausePointPaint;
    private RectF backgroundRect;
    private RectF mRectF;
    private String unusedLabelA;
    private float unusedProgressValue;
    private String unusedLabelB;
    private int mType = 0;

    private LinearGradient gradient = null;
    private int[] mColors = {Color.parseColor("#eb4196"),
            Color.parseColor("#ff58d0"),
            Color.parseColor("#ffe617"),
            Color.parseColor("#ff2f60")};
    private float[] gradientPositions = {0, 0.20f,
            0.50f, 1};

    /**
     * Pause mark rectangles in view coordinates, drawn in list order on top of the fill.
     */
    private ArrayList<RectF> pausePoints = new ArrayList<RectF>();

    private static int sDefaultStyle = 1;
    private static int dpToPx(int dp) {
        return Methods.dpToPx(dp);
    }

    public RecorderProgressLineView(Context context) {
        super(context);
        init();
    }

    public RecorderProgressLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecorderProgressLineView(Context context, AttributeSet attrs, int defStyleAttribute) {
        super(context, attrs, defStyleAttribute);
        init();
    }

    private void init() {
        // 进度
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        // 背景
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor(backgroundColor));
        backgroundPaint.setStyle(Paint.Style.FILL);

        // 暂停点
        pausePointPaint = new Paint();
        pausePointPaint.setAntiAlias(true);
        pausePointPaint.setColor(Color.parseColor("#ffffff"));
        pausePointPaint.setStyle(Paint.Style.FILL);

        mRectF = new RectF();
        backgroundRect = new RectF();
    }

    /**
     * Posting runs the rebuild after the current call returns, when onMeasure may already have set
     * viewWidth; while the width is 0 the type-1 mark sits at x 0.
     */
    public void setType(int type){
        mType = type;
        post(new Runnable() {
            @Override
            public void run() {
                updatePausePoints();
            }
        });
    }

    /**
     * The mark is 2 dp wide with its right edge at x and spans the full height; when x is less
     * than the line width, left is clamped to 0 and right becomes the line width, so the whole
     * mark stays in view.
     */
    private RectF createPausePointRect(float x){
        // 线条宽度
        float lineWidth = dpToPx(2);
        float right = x;
        float left = x - lineWidth > 0 ? x - lineWidth : 0;
        right = left == 0 ? left + lineWidth : right;
        return new RectF(left, 0, right, viewHeight);
    }
    /**
     * For type 1 this discards every mark, including those added by setPausePoint, and adds the
     * fixed one, e.g. at x 108 in a 1080 px wide view; other types leave the list unchanged.
     */
    public final void updatePausePoints(){

        if(mType == 1){
            float startValue = 0.1f;
            float startLocation = viewWidth * startValue;
            pausePoints.clear();
            pausePoints.add(createPausePointRect(startLocation));
        }
    }

    /**
     * The width is proportional to maxProgress: 7.5 of 30 in a 400 px view gives 100 px.
     * postInvalidate lets this be called from a non-UI thread.
     */
    public final void setProgress(float pro) {
        progress = pro;

        progressWidth = (progress * viewWidth) / maxProgress;

        mRectF.left = 0;
        mRectF.right = progressWidth;
        mRectF.top = 0;
        mRectF.bottom = viewHeight;

        postInvalidate();
    }

    /**
     * Uses the fill edge from the last setProgress call and does not invalidate, so the mark
     * appears on the next redraw.
     */
    public void setPausePoint(){
        RectF rectF = createPausePointRect(progressWidth);
        pausePoints.add(rectF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int saved = canvas.saveLayerAlpha(0, 0, viewWidth, viewHeight, 255, Canvas.ALL_SAVE_FLAG);

        canvas.drawRect(backgroundRect, backgroundPaint);
        canvas.drawRect(mRectF, mPaint);

        for(int i=0; i<pausePoints.size();i++){
            RectF rectF = pausePoints.get(i);
            canvas.drawRect(rectF, pausePointPaint);
        }
        canvas.restoreToCount(saved);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are captured only while they are still 0, so later layout changes do not resize
        // the strips or the gradient; an explicit positive layout size wins over the measured one.
        if (viewWidth == 0) {
            viewWidth = getLayoutParams().width > 0 ? getLayoutParams().width : getMeasuredWidth();

            backgroundRect.left = 0;
            backgroundRect.top = 0;
            backgroundRect.right = viewWidth;

            updatePausePoints();
        }
        if (viewHeight == 0) {
            viewHeight = getLayoutParams().height > 0 ? getLayoutParams().height : getMeasuredHeight();

            backgroundRect.bottom = viewHeight;

            // The gradient axis runs from the origin to half the width and 5 dp down, and MIRROR
            // tiling reflects the colors back and forth beyond that.
            gradient = new LinearGradient(0, 0, viewWidth/2, dpToPx(5), mColors, gradientPositions, Shader.TileMode.MIRROR);
            mPaint.setShader(gradient);

        }
    }

    /**
     * Clears all marks, restores the type-1 mark when that type is set, and empties the fill
     * through setProgress(0), which also triggers a redraw.
     */
    public final void reset(){
        pausePoints.clear();
        updatePausePoints();
        setProgress(0);
    }
}
