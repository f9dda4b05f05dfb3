/*
 * A RelativeLayout that keeps all touch events away from its children and measures itself at the
 * tallest height it has ever been offered, so its height can grow but never drop.
 */
package com.meltavex.mini.android.live.livecall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class KSYLiveCallSurfaceLayout extends RelativeLayout {
    private static final String TAG = "KSYSurfaceLayout";
    private int mHeight;

    public KSYLiveCallSurfaceLayout(Context context) {
        super(context);
    }

    public KSYLiveCallSurfaceLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public KSYLiveCallSurfaceLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Returning true intercepts every event, so child views never receive touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        new StringBuilder("onMeasure: height = ").append(height).append(" mHeight = ").append(this.mHeight);
        // keep the largest height seen so the layout never shrinks
        if (height > this.mHeight) {
            this.mHeight = height;
        }
        // Example: offered heights of 800 and then 600, both passes measure as EXACTLY 800. The
        // width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.mHeight, MeasureSpec.EXACTLY));
    }
}
