package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar whose zero is in the middle: progress runs from -100 (left end) to 100 (right end),
 * and the filled part grows from the centre toward the thumb.
 */
public class MiddleSeekBar extends View {
    public static final int MAX = 100;

    private int progress;
    private OnMiddleSeekBarChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnMiddleSeekBarChangeListener {
        void onMiddleProgressChanged(MiddleSeekBar seekBar, int progress, boolean fromUser);

        void onMiddleStartTrackingTouch();

        void onMiddleStopTrackingTouch();
    }

    public MiddleSeekBar(Context context) {
        this(context, null);
    }

    public MiddleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#55FFFFFF"));
        trackPaint.setStrokeWidth(2 * density);
        fillPaint.setColor(Color.parseColor("#1E9BFF"));
        fillPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
        setMinimumHeight((int) (32 * density));
    }

    public void setOnSeekBarChangeListener(OnMiddleSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int value, boolean fromUser) {
        int clamped = Math.max(-MAX, Math.min(MAX, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onMiddleProgressChanged(this, progress, fromUser);
        }
    }

    private float thumbRadius() {
        return getHeight() / 4.0f;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2.0f;
        float left = trackLeft();
        float right = trackRight();
        float center = (left + right) / 2;
        float thumbX = center + (right - left) / 2 * progress / MAX;
        canvas.drawLine(left, cy, right, cy, trackPaint);
        canvas.drawLine(center, cy, thumbX, cy, fillPaint);
        canvas.drawCircle(thumbX, cy, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = trackLeft();
        float right = trackRight();
        int value = right > left ? Math.round(((event.getX() - left) / (right - left) * 2 - 1) * MAX) : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onMiddleStartTrackingTouch();
                }
                setProgress(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress(value, true);
                if (listener != null) {
                    listener.onMiddleStopTrackingTouch();
                }
                return true;
            default:
                return true;
        }
    }
}
