/*
 * Holds StampEditView children and keeps them in proportion when its size changes. setSize writes
 * the new size into the layout params, rescales existing stamps by the width ratio and notifies
 * the listener when the first size arrives.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class StampViewContainer extends FrameLayout
{

    private static final String TAG = "StampViewContainer";

    private StampViewContainer$OnSizeInitListener sizeInitListener;

    /**
     * Last width passed to setSize; 0 means the container has not been sized yet.
     */
    private int mWidth;

    private int mHeight;

    public StampViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StampViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StampViewContainer(Context context) {
        super(context);
    }

    public final int getContainerWidth() {
        return this.mWidth; }

    public final int getContainerHeight() {
        return this.mHeight; }

    public void setOnSizeInitListener(StampViewContainer$OnSizeInitListener listeners) {
        this.sizeInitListener = listeners;
    }

    /**
     * Layout params must already be set, because getLayoutParams() is written to directly.
     */
    public void setSize(int width, int height) {
        new StringBuilder("setSize() called with width = [").append(width)
                .append("], height = [").append(height).append("]");
        new StringBuilder("setSize() called with oldWidth = [")
                .append(this.mWidth).append("], oldHeight = [")
                .append(this.mHeight).append("]");
        // rescale the existing stamps when an already sized container changes size
        if ((this.mWidth != 0) && (this.mHeight != 0) &&
                ((this.mWidth != width) || (this.mHeight != height))) {
            // Both axes use the width ratio. Going from 400 to 800 wide gives a scale of 2.0,
            // which moves a centre at (100, 50) to (200, 100) and raises an image scale of 1.5 to
            // 3.0.
            float scale = (float) width / this.mWidth;
            int len = getChildCount();
            if (len > 0) {
                StampEditView item;
                for (int i = 0; i < len; i++) {
                    View itemView = getChildAt(i);
                    if (itemView instanceof StampEditView) {
                        item = (StampEditView) itemView;
                        PointF p = item.getCenterPoint();
                        p.x *= scale;
                        p.y *= scale;
                        item.setCenterPoint(p);
                        item.setImageScale(item.getScale() * scale);
                    }
                }
            }
        }
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        int oldWidth = this.mWidth;
        int oldHeight = this.mHeight;
        this.mWidth = width;
        this.mHeight = height;
        requestLayout();
        // Fires only when the previous width or height was 0, so it runs on the first call but not
        // on later resizes.
        if (((oldWidth != 0) && (oldHeight != 0)) || 
                (this.sizeInitListener == null))
            return;

        this.sizeInitListener.onSizeInitialized();
    }
}
