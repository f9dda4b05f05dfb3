/*
 * Draws the live titlebar's tab underline as a square-cornered bar that moves with the pager's
 * scroll.
 */
package com.meltavex.mini.android.live.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.titlebarIndicator.TitlebarLineIndicator;

public class LiveContainerTitllebarLineIndicator extends TitlebarLineIndicator {
    public LiveContainerTitllebarLineIndicator(Context context) {
        super(context);
    }

    public LiveContainerTitllebarLineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveContainerTitllebarLineIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // The width is the same as the tab list's width from LiveContainerTitlebarTabLayout.
            // The bar is one eighth of it; for example, an 800 px strip gives a 100 px bar.
            float itemWidth = (Variables.screenWidthForPortrait - Methods.dpToPx(140)) / 8;
            // The left edge is 2 × (position + offset) × width, so each tab spans two bar widths.
            // For example, at position 1 with offset 0.5 and a 100 px width, the bar starts at 300
            // px.
            float itemMargin = ((this.currentPosition * 2) + (this.positionOffset * 2.0f) + 0.0f) * itemWidth;
            float height = getHeight();
            RectF rect = new RectF();
            rect.set((int) itemMargin, 0.0f, (int) (itemMargin + itemWidth), (int) height);
            canvas.drawRoundRect(rect, 0.0f, 0.0f, this.mPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
