/*
 * Draws as its parent does, but first shifts the canvas right so that a left compound drawable and
 * the text sit centred as one group across the view width.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class ImageCenterSelectorTextView extends SelectorTextView {

    public ImageCenterSelectorTextView(Context context) {
        super(context);
    }

    public ImageCenterSelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCenterSelectorTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawableList = getCompoundDrawables();
        Drawable leftDrawable = null;
        if (drawableList != null) {
            // Index 0 of the compound drawables is the left one; without it nothing is shifted.
            leftDrawable = drawableList[0];
            if (leftDrawable != null) {
                // Width of the whole text on one line: a 300px view with 100px of text, a 40px
                // drawable and 10px padding gets a 75px shift.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                // 将左侧图片和文字整体水平居中
                float leftGap = (getWidth() - (textWidth + 
                        leftDrawable.getIntrinsicWidth() + drawablePadding)) / 2;
                canvas.translate(leftGap, 0);
            }
        }
        super.onDraw(canvas);
    }
}
