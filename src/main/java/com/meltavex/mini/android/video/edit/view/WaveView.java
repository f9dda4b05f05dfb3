package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sound wave of the music crop panel: evenly spaced bars over the whole song, the part that
 * fits the video (ratio of the song's length) drawn highlighted from the left edge. The panel
 * slides the view to choose where that part starts.
 */
public class WaveView extends View {
    private static final int BAR_COUNT = 60;
    /** Relative bar heights, repeated over the width. */
    private static final float[] PATTERN = {0.35f, 0.6f, 0.9f, 0.5f, 0.75f, 0.3f, 0.8f, 0.55f, 1.0f, 0.45f};

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float ratio = 1.0f;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.parseColor("#FF2F60"));
        otherPaint.setColor(Color.parseColor("#80FFFFFF"));
    }

    /** The share of the song that the video takes, from 0 to 1. */
    public void setRatio(float ratio) {
        this.ratio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float step = (float) width / BAR_COUNT;
        float barWidth = step * 0.6f;
        float selectedEnd = width * ratio;
        for (int i = 0; i < BAR_COUNT; i++) {
            float left = i * step;
            float barHeight = height * PATTERN[i % PATTERN.length];
            float top = (height - barHeight) / 2f;
            canvas.drawRect(left, top, left + barWidth, top + barHeight, left < selectedEnd ? selectedPaint : otherPaint);
        }
    }
}
