package com.meltavex.mini.android.view.pinterestLikeAdapterView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of a PLA list child. viewType is the adapter's view type of the row, -2 for a
 * header or footer, which is laid out over the full width.
 */
public class PLA_AbsListView$LayoutParams extends ViewGroup.LayoutParams {
    int viewType;

    public PLA_AbsListView$LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLA_AbsListView$LayoutParams(int width, int height) {
        super(width, height);
    }

    public PLA_AbsListView$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
