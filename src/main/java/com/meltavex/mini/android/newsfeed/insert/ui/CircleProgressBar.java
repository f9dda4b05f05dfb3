/*
 * Draws a circular progress indicator: a gray ring, a white arc from twelve o'clock growing
 * clockwise with progress over max, and the whole percentage as text. Set a positive max before
 * calling setProgress, because only setProgress triggers a redraw.
 */
package com.meltavex.mini.android.newsfeed.insert.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.utils.DisplayUtil;

public class CircleProgressBar extends View {
    private Paint paint = new Paint();
    private RectF arcBounds = new RectF();
    private int progress;
    private int max;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setAntiAlias(true);
        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.GRAY);
        this.paint.setStrokeWidth(4f);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(DisplayUtil.dipToPx(25f), DisplayUtil.dipToPx(25f), DisplayUtil.dipToPx(23f), this.paint);
        this.paint.setColor(Color.WHITE);
        this.arcBounds.set(DisplayUtil.dipToPx(2f), DisplayUtil.dipToPx(1f), DisplayUtil.dipToPx(48f), DisplayUtil.dipToPx(49f));
        // The float cast keeps the ratio fractional, so progress 30 of max 120 sweeps 0.25 * 360 =
        // 90 degrees.
        canvas.drawArc(this.arcBounds, -90f, (float) progress / this.max * 360f, false, this.paint);
        // Reset drops the STROKE style and the anti-alias flag, so the label draws as filled text.
        this.paint.reset();
        this.paint.setStrokeWidth(2f);
        this.paint.setTextSize(20f);
        this.paint.setColor(Color.WHITE);

        // The label is hidden once progress passes max; otherwise 30*100/120 gives 25, which is
        // drawn as 25%.
        if (progress <= max) {
            canvas.drawText(progress * 100 / max + "%", DisplayUtil.dipToPx(15f), DisplayUtil.dipToPx(30f),
                    this.paint);
        }

    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
