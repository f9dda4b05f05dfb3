/*
 * Draws a left or right compound drawable centered together with the text by shifting the canvas
 * before TextView draws. It sums the measured text width, the drawable's intrinsic width and the
 * compound padding, subtracts that from the view width and moves right by half. For example, view
 * 300, text 100, icon 40 and padding 10 give a shift of 75 px.
 */
package com.meltavex.mini.android.newsfeed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 让左侧或右侧的icon与文字一起居中显示
 */
public class ImageCenterTextView extends TextView {

    public ImageCenterTextView(Context context) {
        super(context);
    }

    public ImageCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // left
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            // measureText treats the whole text as one line, so the centering assumes single-line
            // text.
            float textWidth = this.getPaint().measureText(getText().toString());
            int drawablePadding = this.getCompoundDrawablePadding();
            int drawableWidth = 0;

            drawableWidth = drawableLeft.getIntrinsicWidth();

            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // The shift moves the drawable and the text together.
            canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
        }

        // right
        Drawable drawableRight = getCompoundDrawables()[2];
        // With both drawables set, both shifts are applied one after the other.
        if (drawableRight != null) {
            float textWidth = this.getPaint().measureText(getText().toString());
            int drawablePadding = this.getCompoundDrawablePadding();
            int drawableWidth = 0;

            drawableWidth = drawableRight.getIntrinsicWidth();

            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // The right padding becomes the leftover width, which pulls the right drawable next to
            // the text instead of the far edge. The padding is then undone by the same translate.
            this.setPadding(0, 0, (int) (this.getWidth() - bodyWidth), 0);
            canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }

}
