/*
 * Lays out a RelativeLayout as a square whose side is the width it is given.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet,
            int i) {
        super(context, attributeSet, i);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 returns the spec size, except for an unspecified spec, where it
        // returns 0.
        setMeasuredDimension(RelativeLayout.getDefaultSize(0, widthMeasureSpec),
                RelativeLayout.getDefaultSize(0, heightMeasureSpec));
        int measuredWidth = getMeasuredWidth();
        // Both specs are built from the width, so the height follows it: a width of 300 yields a
        // 300×300 layout and its children are measured to that.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824),
                MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824));
    }
}
