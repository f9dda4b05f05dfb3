/*
 * Draws a thin progress bar: a faint full-width background strip and a brighter strip from the
 * left edge whose width is the progress fraction times the view width. Progress is set through
 * setCurrProgress, either by callers or, when dragging is enabled, from the touch x divided by the
 * width; every change redraws. Padding above and below the bar comes from styled attributes and is
 * added to the measured height.
 */
package com.meltavex.mini.android.video.play.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

public class ShortVideoProgressBar extends View {
    /**
     * Bar thickness, 5 dp through Methods.dpToPx; onMeasure adds both paddings to it.
     */
    private final int defaultHeight = Methods.dpToPx(5);
    private int mHeight = defaultHeight;
    private int paddingTop;
    private int paddingBottom;
    private int mWidth;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Rect backgroundRect;
    private Rect progressRect;

    private String leftLabel;
    private String rightLabel;

    /**
     * Fraction of the width to fill: 0.25 on a 400 px wide view fills 100 px in onDraw.
     */
    private float progress;

    private int mLastPosition = 0;
    private int currentPosition = 0;

    private int animDuration = 45;
    private boolean supportDrag = true;
    private OnSeekChangedListener seekListener;

    private boolean dragging = false;
    private boolean sized = false;

    public ShortVideoProgressBar(Context context) {
        this(context, null);
    }

    public ShortVideoProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShortVideoProgressBar);
        if (ta != null) {
            // Styleable index 1 is read as top padding and index 0 as bottom; both default to 0.
            paddingTop = (int) ta.getDimension(1, 0);
            paddingBottom = (int) ta.getDimension(0, 0);
            ta.recycle();
        }

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor("#20ffffff"));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(Color.parseColor("#cdffffff"));

        backgroundRect = new Rect();
        progressRect = new Rect();
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShortVideoProgressBar);
        if (ta != null) {
            paddingTop = (int) ta.getDimension(1, 0);
            paddingBottom = (int) ta.getDimension(0, 0);
        }

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor("#20ffffff"));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(Color.parseColor("#cdffffff"));

        backgroundRect = new Rect();
        progressRect = new Rect();
    }

    private float getProgress() {
        return progress;
    }

    /**
     * Animates the fill end from its previous pixel value to the new one over animDuration
     * milliseconds; returns early during a drag so touch input wins.
     */
    private void animateProgress(float progress) {
        if (dragging) {
            return;
        }
        // Negative input becomes 0.01 and values above 100 become 100, so progress is 0 only when
        // exactly 0 is passed, and that case redraws without animating.
        if (progress < 0) {
            progress = 0.01f;
        } else if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        mWidth = getWidth();

        mLastPosition = currentPosition;
        // Pixel end of the fill: width 400 and progress 0.5 give 200.
        currentPosition = (int) (mWidth * this.progress);

        if (progress == 0) {
            invalidate();
            return;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(mLastPosition, currentPosition);
        valueAnimator.setDuration(animDuration);
        valueAnimator.addUpdateListener(new ProgressAnimationListener(this));
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // mWidth is set only here and in animateProgress, so it is zero before either has run.
        if (!sized && mWidth != 0 && mHeight != 0) {
            sized = true;
        }

        mWidth = getWidth();
        backgroundRect.set(0, paddingTop, mWidth, paddingTop + mHeight);
        canvas.drawRect(backgroundRect, backgroundPaint);

        progressWidth = (int) (progress * mWidth);
        progressRect.set(0, paddingTop, progressWidth, paddingTop + mHeight);
        canvas.drawRect(progressRect, progressPaint);
    }

    int progressWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always bar thickness plus both paddings, e.g. 10 + 4 + 6 = 20 px.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight + paddingTop + paddingBottom, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (supportDrag) {

            // Keeps a parent scroll container from taking over the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    new StringBuilder("onTouchEvent  ").append(event.getX());
                    new StringBuilder("onTouchEvent  ").append(event.getX() / getWidth());
                    // Before the first draw mWidth is 0 and moves are ignored; otherwise x 150 on
                    // a 300 px bar gives progress 0.5.
                    if (mWidth != 0) {
                        setCurrProgress(event.getX() / mWidth);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    break;
                default:
                    break;
            }
            // Consumes every event while dragging is supported, so move and up events keep
            // arriving.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Same clamping as animateProgress but no dragging check, so touch moves can use it;
     * invalidate makes onDraw recompute the fill.
     */
    public void setCurrProgress(float progress) {
        if (progress < 0) {
            progress = 0.01f;
        } else if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;

        invalidate();
    }

    public void setIsSupportDrag(boolean flag) {
        supportDrag = flag;
    }

    public void setOnSeekChangedListener(OnSeekChangedListener seekListener) {
        this.seekListener = seekListener;
    }

    public interface OnSeekChangedListener {
        void onSeekChanged();
    }

}
