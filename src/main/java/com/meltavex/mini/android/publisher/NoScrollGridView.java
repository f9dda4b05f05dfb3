package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that takes the full height of all its rows, for use inside a scrolling parent.
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shifting by 2 keeps the size within the 30 bits a MeasureSpec leaves beside its 2 mode bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest AT_MOST height so all rows are laid out without scrolling
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        // Only the height spec is replaced; the parent's width spec is kept.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
