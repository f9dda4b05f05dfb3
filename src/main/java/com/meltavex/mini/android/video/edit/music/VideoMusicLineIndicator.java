/*
 * Draws the tab indicator as a filled bar one fifth of the portrait screen width. The bar is slid
 * by the inherited page position plus the scroll offset, and clamped so it stays on screen.
 */
package com.meltavex.mini.android.video.edit.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.titlebarIndicator.TitlebarLineIndicator;

public class VideoMusicLineIndicator extends TitlebarLineIndicator {
    public VideoMusicLineIndicator(Context context) {
        super(context);
    }

    public VideoMusicLineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoMusicLineIndicator(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(getResources().getColor(
                2131100385));
        final float screenWidth = Variables.screenWidthForPortrait;
        float itemWidth = Variables.screenWidthForPortrait / 5;
        // Example: a 1080 px screen gives a width of 216. Position 2 with offset 0.5 gives 540.
        // Position 4.5 would give 972, which the check below clamps to 864.
        float leftMargin = (currentPosition + positionOffset) * itemWidth;
        if (leftMargin + itemWidth > screenWidth) {
            leftMargin = screenWidth - itemWidth;
        } else if (leftMargin < 0) {
            leftMargin = 0;
        }
        RectF rect = new RectF();
        rect.set(leftMargin, 0, leftMargin + itemWidth, getHeight());
        // Both corner radii are 0, so this draws a plain rectangle.
        canvas.drawRoundRect(rect, 0, 0, mPaint);
    }
}
