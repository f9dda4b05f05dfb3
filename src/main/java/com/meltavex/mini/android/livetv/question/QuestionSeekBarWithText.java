/*
 * SeekBar that paints an answer label and a vote count with a fixed suffix over its bar, and
 * animates its progress toward a target. setContent sets the texts and the target. When the sub
 * text is shown and the target is above 4, DrawHandler repeatedly adds stepIncrement to
 * currentProgress every frameInterval ms until it reaches the target. The handler holds the view
 * only weakly. Touches are never consumed, and reset cancels pending steps.
 */
package com.meltavex.mini.android.livetv.question;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.livetv.question.model.AnswerModel;
import com.meltavex.mini.android.utils.Methods;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Seek bar that draws the answer text and the vote count over its progress.
 */
public class QuestionSeekBarWithText extends SeekBar {
    /**
     * Progress added per step, equal to the target divided by stepDuration.
     */
    public float stepIncrement = 0;
    public float currentProgress = 0;
    double targetProgress;
    /**
     * Milliseconds between animation steps; the default is 100 / 5 = 20.
     */
    int frameInterval;
    private Paint mPaint;
    private Paint.Style paintStyle;
    private String text = "   ";
    private String subText = "  ";
    private boolean showSubText = true;
    private float textSize;
    private int textColor;
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * A value of 0 means the label is centred on the next draw, and the computed x is then kept.
     */
    private int textX = 0;
    /**
     * Despite its name, this holds the number of steps: totalDuration / frameInterval, for example
     * 500 / 20 = 25.
     */
    private int stepDuration;
    private float baselineOffset;
    private int totalDuration;
    DrawHandler drawHandler = new DrawHandler(new WeakReference<QuestionSeekBarWithText>(this));

    static class DrawHandler extends Handler {
        private Reference<QuestionSeekBarWithText> target;

        public DrawHandler(Reference<QuestionSeekBarWithText> ref) {
            this.target = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QuestionSeekBarWithText targetView = target.get();
            // Steps stop once currentProgress reaches the target. setProgress receives the
            // truncated int, for example 2.4 * 3 = 7.2 shown as 7.
            if (targetView != null && targetView.currentProgress < targetView.targetProgress) {
                targetView.currentProgress += targetView.stepIncrement;
                int cp = (int) targetView.currentProgress;
                targetView.setProgress(cp);
                // Message code 1 is the same one that reset and setContent remove to cancel a
                // running animation.
                targetView.drawHandler.sendEmptyMessageDelayed(1, targetView.frameInterval);
            }
        }
    }

    public QuestionSeekBarWithText(Context context) {
        super(context, null);
        textSize = 15f;
        textColor = Color.GRAY;
        totalDuration = 500;
        frameInterval = 100 / 5;
        baselineOffset = 4;
        // Integer division, so frameInterval must be nonzero; with 0 this throws
        // ArithmeticException.
        stepDuration = totalDuration / frameInterval;
        mPaint = new Paint();
    }

    public QuestionSeekBarWithText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QuestionAnswerText);
        text = a.getString(R.styleable.QuestionAnswerText_at_progress_text);
        if (text == null) {
            text = "   ";
        }
        textSize = a.getDimension(R.styleable.QuestionAnswerText_at_text_size, 15f);
        textColor = a.getColor(R.styleable.QuestionAnswerText_at_text_color, Color.GRAY);
        totalDuration = a.getInteger(R.styleable.QuestionAnswerText_duration, 500);
        // Attribute fallbacks match the defaults of the one-argument constructor.
        frameInterval = a.getInteger(R.styleable.QuestionAnswerText_frameInterval, 100 / 5);
        baselineOffset = a.getDimension(R.styleable.QuestionAnswerText_baseline_offset, 4);
        stepDuration = totalDuration / frameInterval;
        a.recycle();
        mPaint = new Paint();
    }

    public final void setTextStyle(int textColor, int typeFaceStyle) {
        this.textColor = textColor;
        typeface = typeFaceStyle == Typeface.BOLD ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = this.getWidth();
        final int height = this.getHeight();
        mPaint.setColor(textColor);
        mPaint.setStrokeWidth(0);
        mPaint.setTypeface(typeface);
        mPaint.setTextSize(textSize);
        mPaint.setAntiAlias(true);//for smoothing fonts
        float measuredText = mPaint.measureText(text);
        // Centres the label on first use, for example (600 - 100) / 2 = 250.
        if (this.textX == 0) {
            this.textX = (int) (width - measuredText) / 2;
        }
        // For example, height 100 and textSize 30 give 130 / 2 - 4 - 4 = 57.
        float baseLine = (height + textSize) / 2 - baselineOffset - 4;
        canvas.drawText(text, this.textX, baseLine, mPaint);
        if (!showSubText) {
            return;
        }
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setColor(textColor);
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(textSize);
        float ren_w = mPaint.measureText("人");
        float num_w = mPaint.measureText(subText);
        float margin = Methods.dpToPx(20);
        // Right-aligns the number followed by the suffix, leaving a 20dp margin from the right
        // edge.
        canvas.drawText(subText, width - num_w - margin - ren_w, baseLine, mPaint);
        mPaint.setTypeface(Typeface.DEFAULT);
        canvas.drawText("人", width - margin - ren_w, baseLine, mPaint);
    }

    public void setColor(int value, int max) {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the bar never consumes touches, so dragging cannot change the
        // progress; performClick still fires for every event.
        performClick();
        return false;
    }

    public final void reset() {
        stepIncrement = 0;
        currentProgress = 0;
        // Pending steps are removed before the values are zeroed, so a queued step cannot resume
        // the animation.
        drawHandler.removeMessages(1);
        targetProgress = 0;
    }

    public void setContent(AnswerModel answerModel, int textX, boolean originShowSubText) {
        // An empty count text falls back to two spaces.
        this.text = TextUtils.isEmpty(answerModel.countText) ? "  " : answerModel.countText;
        this.subText = "" + answerModel.votes;
        this.showSubText = originShowSubText;
        this.textX = textX;
        if (this.showSubText) {
            // Drops any step still queued from earlier content before a new target is scheduled.
            drawHandler.removeMessages(1);
        }
        if (originShowSubText) {
            this.targetProgress = answerModel.mProgress;
            // For example, a target of 60 over 25 steps gives 2.4 per step. currentProgress is not
            // reset here, so a new target continues from the previous value.
            this.stepIncrement = (float) this.targetProgress / this.stepDuration;
            // Targets of 4 or less are set directly, without stepping.
            if (targetProgress <= 4) {
                this.setProgress((int) this.targetProgress);
            } else {
                // The first step runs immediately and later ones follow every frameInterval ms.
                drawHandler.sendEmptyMessage(1);
            }
        }
        invalidate();
    }
}
