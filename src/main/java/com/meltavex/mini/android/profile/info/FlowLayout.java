package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The publisher's FlowLayout (rows left to right), which also keeps, after each measure, the index
 * of the first child of every row that was placed.
 */
public class FlowLayout extends com.meltavex.mini.android.publisher.photo.flowlayout.FlowLayout {
    public final List<Integer> lineStartIndexes = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        lineStartIndexes.clear();
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int placed = 0;
        for (int i = 0; i < getChildCount() && placed < getVisibleChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (placed == 0 || (x > 0 && x + w > maxWidth)) {
                x = 0;
                lineStartIndexes.add(i);
            }
            x += w;
            placed++;
        }
    }
}
