/*
 * Draws a pill-shaped progress bar. First a rounded background fills the whole view. Then a
 * progress-coloured rounded rectangle of the same width is shifted left so that its right edge
 * sits at the progress position. Both are drawn into one offscreen layer, so the bar's rounded
 * right end shows while its left part is cut to the background's shape. The size comes from
 * onMeasure and onSizeChanged, and setProgress keeps the value between 0 and maxProgress.
 */
package com.meltavex.mini.android.discover.weekstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

public class RoundedProgressBar extends View
{
    /**
     * Kept between 0 and maxProgress by setProgress.
     */
    private int mProgress = 0;
    private int maxProgress = 100;
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private Xfermode xfermode;
    private String bgColor;
    private String progressColor;

    public RoundedProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Clears any background drawable, so only what onDraw paints is visible.
        setBackgroundResource(0);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        this.paint = new Paint();
        this.paint.setFilterBitmap(false);
        this.paint.setAntiAlias(true);
        // Colours are stored as strings and parsed on every draw. An invalid string makes
        // Color.parseColor throw inside onDraw.
        this.bgColor = "#262a49";
        this.progressColor = "#FFD600";
    }

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedProgressBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rounded to the nearest pixel. For example, width 200 at progress 30 of 100 gives 200 *
        // 0.3 + 0.5 = 60.5, which becomes 60.
        int progressWidth = (int) (this.viewWidth * ((this.mProgress * 1.0f) / this.maxProgress) + 0.5f);
        // The offscreen layer holds only the background, so the composite below blends against it
        // and not against whatever lies under the view.
        int layer = canvas.saveLayer(null, null, 31);
        this.paint.setColor(Color.parseColor(this.bgColor));
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight), this.viewHeight / 2, this.viewHeight / 2, this.paint);
        // SRC_ATOP clips the shifted progress bar to the rounded background
        this.paint.setXfermode(this.xfermode);
        this.paint.setColor(Color.parseColor(this.progressColor));
        // A corner radius of half the height gives semicircular ends. With the numbers above, the
        // rectangle spans from -140 to 60, so only its rounded right end lies inside the view.
        canvas.drawRoundRect(new RectF(progressWidth - this.viewWidth, 0.0f, progressWidth, this.viewHeight), this.viewHeight / 2, this.viewHeight / 2, this.paint);
        // Reset so the next draw paints the background in the normal mode.
        this.paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        // For example, -5 becomes 0, and 150 with a max of 100 becomes 100.
        if (progress < 0) {
            progress = 0;
        }
        this.mProgress = progress > this.maxProgress ? this.maxProgress : progress;
        invalidate();
    }

    /**
     * Does not invalidate, so the new colour appears on the next redraw, such as the one
     * setProgress triggers.
     */
    public void setProgressColor(String progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * Like setProgressColor, this takes effect only on the next redraw.
     */
    public void setBcgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
