package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout that is a split: its box is drawn behind its children.
 */
public class SplitLinearLayout extends LinearLayout implements Split {
    private final SplitFunctions splitFunctions;

    public SplitLinearLayout(Context context) {
        this(context, null);
    }

    public SplitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        splitFunctions = new SplitFunctions(this, new SplitViewAttrs(context, attrs));
        setWillNotDraw(false);
    }

    @Override
    public SplitFunctions getSplitFunctions() {
        return splitFunctions;
    }

    public SplitFunctions getAttrs() {
        return getSplitFunctions();
    }

    @Override
    public View getSplitView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        splitFunctions.draw(canvas);
        super.onDraw(canvas);
    }
}
