/*
 * Draws a ring-shaped progress indicator with a percentage caption beneath it. The constructor
 * reads radius, stroke width, colours and a reserved text-area height from XML and builds three
 * paints. setProgress stores the value and posts a redraw. onDraw recomputes the centre from the
 * current size on each pass, then draws the background circle and, once progress is above zero,
 * the arc and the caption.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

public class CircleProgressView extends View {
    private int backgroundColor;
    private Paint backgroundPaint;
    private int centerX;
    private int centerY;
    private int progressColor;

    /**
     * The arc sweep is progress divided by this, and setProgress caps values at 100.
     */
    private int maxProgress = 100;
    private String mergeInfoPrefix = "合成中";
    private String progressText;
    private float mRadius;
    private float strokeWidth;
    private float textAreaHeight;
    private float arcRadius;
    private Paint progressPaint;
    private Paint textPaint;

    private int mProgress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CircleProgressView, 0, 0);
        mRadius = typedArray.getDimension(R.styleable.CircleProgressView_pv_Radius, 12);
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressView_pv_StrokeWidth, 2);
        backgroundColor = typedArray.getColor(R.styleable.CircleProgressView_pv_BackgroundColor,
                Color.WHITE);
        progressColor = typedArray.getColor(R.styleable.CircleProgressView_pv_ProgressColor,
                Color.WHITE);
        textAreaHeight = typedArray.getDimension(R.styleable.CircleProgressView_pv_TextAreaHeight,
                60);
        typedArray.recycle();
        // Radius of the oval the arc is drawn in, also used to place the caption below the ring.
        arcRadius = mRadius + strokeWidth / 2;
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        textPaint = new TextPaint();
        textPaint.setTextSize(Methods.sp2px(15));
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setDither(true);
    }

    /**
     * Reads the same values as the constructor but does not rebuild the paints, so colours and
     * stroke width read here reach drawing only after initPaints runs.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CircleProgressView, 0, 0);
        mRadius = typedArray.getDimension(R.styleable.CircleProgressView_pv_Radius, 12);
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressView_pv_StrokeWidth, 2);
        backgroundColor = typedArray.getColor(R.styleable.CircleProgressView_pv_BackgroundColor,
                Color.WHITE);
        progressColor = typedArray.getColor(R.styleable.CircleProgressView_pv_ProgressColor,
                Color.WHITE);
        textAreaHeight = typedArray.getDimension(R.styleable.CircleProgressView_pv_TextAreaHeight,
                60);
        arcRadius = mRadius + strokeWidth / 2;
    }

    /**
     * Returns the width and height of the text's pixel bounds with the current text paint, or 0,0
     * for null or empty text.
     */
    private float[] measureText(String textContent) {
        float textWidth = 0.0F;
        float textHeight = 0.0F;
        Rect rect = new Rect();
        if (!TextUtils.isEmpty(textContent)) {
            textPaint.getTextBounds(textContent, 0, textContent.length(), rect);
            textWidth = rect.width();
            textHeight = rect.height();
        }
        return new float[] { textWidth, textHeight };
    }

    protected void onDraw(Canvas canvas) {

        centerX = getWidth() / 2;
        // The bottom textAreaHeight pixels are kept for the caption, so the ring is centred in the
        // space above it.
        centerY = (getHeight() - (int) textAreaHeight) / 2;

        // The background circle uses twice mRadius, while the arc uses arcRadius.
        canvas.drawCircle(centerX, centerY, mRadius * 2, backgroundPaint);

        // Only the background appears until progress is above zero, which also holds after a
        // negative value is set.
        if (mProgress > 0) {
            RectF oval = new RectF();
            oval.left = centerX - arcRadius;
            oval.top = centerY - arcRadius;
            oval.right = centerX - arcRadius + arcRadius * 2;
            oval.bottom = centerY - arcRadius + arcRadius * 2;
            // Starts at 12 o'clock (-90 degrees) and sweeps clockwise; progress 25 of 100 gives 90
            // degrees.
            canvas.drawArc(oval, -90, 360.0F * ((float) mProgress / (float) maxProgress), false,
                    progressPaint);

            progressText = mergeInfoPrefix + mProgress + "%...";
            float[] textSize = measureText(progressText);
            float textWidth = textSize[0];
            float textHeight = textSize[1];
            float textX = (float) centerX - textWidth / 2.0F;
            // The caption is centred horizontally, with its baseline 10 dp plus its own height
            // plus the arc diameter below the centre.
            float textY = centerY + Methods.dpToPx(10) + textHeight + arcRadius * 2;
            canvas.drawText(progressText, textX, textY, textPaint);
        }
    }

    public void setProgress(int progress) {
        // Values above 100 are capped, and lower values are stored as given; postInvalidate lets
        // this be called from any thread.
        mProgress = progress > 100 ? 100 : progress;
        postInvalidate();
    }

    public void setmMergeInfoPrefix(String prefixText) {
        // Does not trigger a redraw, so the new prefix shows on the next draw.
        mergeInfoPrefix = prefixText;
    }
}
