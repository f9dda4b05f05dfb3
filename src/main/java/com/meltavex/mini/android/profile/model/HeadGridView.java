/*
 * GridView that always measures with a very large AT_MOST height, so its height covers all of its
 * rows rather than a scrollable window. Fading edges are turned off at construction.
 */
package com.meltavex.mini.android.profile.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class HeadGridView extends GridView {
    public HeadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
        setVerticalFadingEdgeEnabled(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
    }
}
