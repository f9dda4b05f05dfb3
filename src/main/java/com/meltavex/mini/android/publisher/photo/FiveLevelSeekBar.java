/*
 * A horizontal slider with five fixed levels. Progress moves freely from 20 to 100 during a touch
 * and snaps to 20, 40, 60, 80 or 100 when the gesture ends. Touch events go through
 * updateProgressFromTouch, which sets mProgress and notifies the listener, and onDraw places the
 * thumb from that same value. Both depend on the widths set in onMeasure. Level n corresponds to
 * progress (n + 1) * 20.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meltavex.mini.android.R;

public final class FiveLevelSeekBar extends View {
    private static final String TAG = "FiveLevelSeekBar";

    private static final int MIN_PROGRESS = 20;

    private int progressHeight;

    private int progressWidth;

    /**
     * Stays within [20, 100]; it is a float so the thumb can move smoothly while dragging.
     */
    private float mProgress = MIN_PROGRESS;

    /**
     * Recorded only when a parent delays presses; later moves are measured against it to decide
     * when a drag begins.
     */
    private float touchDownX;

    private Drawable mThumbDrawable;

    private Drawable progressDrawable;

    private int mTouchSlop;

    private boolean isDragging = false;

    private FiveLevelSeekBar$OnFLSeekBarChangeListener progressListener;

    private int thumbWidth;

    private int thumbHeight;

    private Rect thumbBounds;
    
    /**
     * Returns true if any ancestor ViewGroup delays child pressed state, as scrolling containers
     * do, so the bar waits to see whether the gesture is a scroll.
     */
    private boolean isParentDelayingPress() {
        ViewParent parent = getParent();
        if (parent == null) {
            return false;
        }
        while (parent != null && parent instanceof ViewGroup) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * Stops ancestors from intercepting the rest of the gesture, so a scrolling parent cannot take
     * over a drag.
     */
    private void requestParentDisallowIntercept() {
        if (this.getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
    
    private void startDrag() {
        isDragging = true;
        if (progressListener != null) {
            progressListener.onStartTrackingTouch();
            // Reports the pre-touch progress with fromUser false; the touch position is applied by
            // the updateProgressFromTouch call that follows.
            progressListener.onProgressChanged(this, (int)mProgress, false);
        }
    }
    
    private void finishDrag() {
        isDragging = false;
        // Snaps at the midpoints 30, 50, 70 and 90; for example, 55 falls in [50, 70) and becomes
        // 60, which is level 2.
        if (mProgress < 30) {
            mProgress = MIN_PROGRESS;
        } else if (mProgress >= 30 && mProgress < 50) {
            mProgress = 40;
        } else if (mProgress >= 50 && mProgress < 70) {
            mProgress = 60;
        } else if (mProgress >= 70 && mProgress < 90) {
            mProgress = 80;
        } else {
            mProgress = 100;
        }
        postInvalidate();
        
        postInvalidate();
        if (progressListener != null) {
            // The listener receives only the snapped progress and its level, never the raw drag
            // position.
            progressListener.onStopTrackingTouch((int)mProgress, getLevel());
        }
    }
    
    /**
     * Applies the same snapping as finishDrag, but without ending a drag or notifying the
     * listener.
     */
    private void snapProgress() {
        if (mProgress < 30) {
            mProgress = MIN_PROGRESS;
        } else if (mProgress >= 30 && mProgress < 50) {
            mProgress = 40;
        } else if (mProgress >= 50 && mProgress < 70) {
            mProgress = 60;
        } else if (mProgress >= 70 && mProgress < 90) {
            mProgress = 80;
        } else {
            mProgress = 100;
        }
        postInvalidate();
    }
    
    private void setProgressInternal(float progress, boolean fromUser) {
        mProgress = progress;
        postInvalidate();
        if (progressListener != null) {
            progressListener.onProgressChanged(this, (int)mProgress, fromUser);
        }
    }

    public FiveLevelSeekBar(Context context) {
        super(context);
        init(context);
    }

    public FiveLevelSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FiveLevelSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        progressDrawable = context.getResources().getDrawable(
                R.drawable.five_level_seekbar_background);
        mThumbDrawable = context.getResources().getDrawable(
                R.drawable.five_level_seekbar_select);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Maps x linearly from [0, progressWidth] onto [20, 100] and clamps touches outside the view.
     * With width 400, x = 200 gives 20 + 0.5 * 80 = 60, and x = -10 gives 20.
     */
    private void updateProgressFromTouch(MotionEvent event) {
        float per = event.getX() / progressWidth;
        float p = MIN_PROGRESS + per * (100 - MIN_PROGRESS);
        if (p < MIN_PROGRESS) {
            p = MIN_PROGRESS;
        }

        else if (p > 100) {
            p = 100;
        }
        setProgressInternal(p, true);
    }

    /**
     * 获取当前档位
     */
    public int getLevel() {
        // Progress 20 gives 0 and 100 gives 4; between snaps the cast truncates, so 59 gives 1.
        return (int) (mProgress / MIN_PROGRESS - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        progressDrawable.setBounds(new Rect(0, 0, progressWidth, progressHeight));
        progressDrawable.draw(canvas);
        // 可移动的距离为progressWidth - thumbWidth ，右值为mProgress - MIN_PROGRESS / 100 - MIN_PROGRESS
        float x = (mProgress - MIN_PROGRESS)
                / (float) (100 - MIN_PROGRESS) * (float) (progressWidth - thumbWidth);

        // For example, progress 60 with width 400 and thumb width 40 gives 0.5 * 360 = 180, so the
        // thumb spans 180 to 220.
        thumbBounds = new Rect((int)x, 0, (int)x + thumbWidth, thumbHeight);
        mThumbDrawable.setBounds(thumbBounds);
        mThumbDrawable.draw(canvas);
        
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            widthSpecSize = progressDrawable.getIntrinsicWidth();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize,
                    MeasureSpec.EXACTLY);
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            heightSpecSize = progressDrawable.getIntrinsicHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize,
                    MeasureSpec.EXACTLY);
        }

        progressWidth = widthSpecSize;
        progressHeight = heightSpecSize;
        thumbHeight = heightSpecSize;
        // The thumb takes the full height and keeps its drawable's aspect ratio; height 30 with a
        // 20-by-10 drawable gives width 60.
        thumbWidth = (int)((float)thumbHeight * (float)mThumbDrawable.getIntrinsicWidth() / (float)mThumbDrawable.getIntrinsicHeight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Inside a press-delaying parent the down only records x. The drag starts on a move
            // past the touch slop or, for a tap, on the up.
            if (isParentDelayingPress()) {
                touchDownX = event.getX();
                return true;
            }
            startDrag();
            updateProgressFromTouch(event);
            requestParentDisallowIntercept();
            break;

        case MotionEvent.ACTION_MOVE:
            if (isDragging) {
                updateProgressFromTouch(event);
            } else {
                if (Math.abs(event.getX() - touchDownX) > mTouchSlop) {
                    startDrag();
                    updateProgressFromTouch(event);
                    requestParentDisallowIntercept();
                }
            }
            break;

        case MotionEvent.ACTION_UP:
            if (isDragging) {
                updateProgressFromTouch(event);
                finishDrag();
                setPressed(false);
            } else {
                // A tap with no drag still moves the bar: it jumps to the touch point and snaps at
                // once, so the listener gets the full start, change and stop sequence.
                startDrag();
                updateProgressFromTouch(event);
                finishDrag();
            }
            invalidate();
            break;

        case MotionEvent.ACTION_CANCEL:
            // A cancelled drag is snapped and reported at its last position, not restored to where
            // it began.
            if (isDragging) {
                finishDrag();
                invalidate();
            } else {
                invalidate();
            }
            break;
        }

        return true;
    }
    
    /**
     * 设置档位
     */
    public void setLevel(int level) {
        // Level 0 gives 20 and level 4 gives 100. The result is neither snapped nor clamped, and
        // the listener is told fromUser is false.
        float p = (level + 1) / (float)(5) * 100;
        setProgressInternal(p, false);
    }

    public void setOnFLSeekBarChangeListener(
            FiveLevelSeekBar$OnFLSeekBarChangeListener listener) {
        progressListener = listener;
    }

}
