/*
 * A recycling image view that is always laid out as a square sized by its width.
 */
package com.meltavex.mini.android.img.recycling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SquareImageView extends AutoAttachRecyclingImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Measures both dimensions exactly to the measured width, keeping the view square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size for bounded specs and 0 when the spec is unspecified.
        // 1073741824 is MeasureSpec.EXACTLY, so a width of 300 yields 300 by 300 whatever height
        // was offered.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 1073741824);
        super.onMeasure(makeMeasureSpec, makeMeasureSpec);
    }
}
