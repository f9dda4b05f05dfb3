package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that is a split: its box is drawn behind its children.
 */
public class SplitRelativeLayout extends RelativeLayout implements Split {
    private final SplitFunctions splitFunctions;

    public SplitRelativeLayout(Context context) {
        this(context, null);
    }

    public SplitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        splitFunctions = new SplitFunctions(this, new SplitViewAttrs(context, attrs));
        setWillNotDraw(false);
    }

    @Override
    public SplitFunctions getSplitFunctions() {
        return splitFunctions;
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
