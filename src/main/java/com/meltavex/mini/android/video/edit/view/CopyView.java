/*
 * Mirrors another view by drawing it onto this view's canvas, and shows its bottom part when this
 * view is shorter.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CopyView extends View {
    private View sourceView;
    private int mHeight;
    private int mWidth;

    public CopyView(Context context) {
        super(context);
    }

    public CopyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CopyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs LinearLayout layout params on this view and a source that has already been laid out,
     * since the source's current width is copied.
     */
    public final void bindSourceView(View view) {
        this.sourceView = view;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.width = this.sourceView.getWidth();
        setLayoutParams(layoutParams);

        postInvalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.sourceView != null) {
            canvas.save();
            // Shifts the source up so its bottom edge lines up with this view's; a 300 px source
            // in a 100 px view is translated by -200.
            if (mHeight < sourceView.getHeight()) {
                canvas.translate(0, -(sourceView.getHeight() - mHeight));
            }
            sourceView.draw(canvas);
            canvas.restore();
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MeasureSpec.getSize(widthMeasureSpec);
        // The height comes from the measure spec size, not from the final measured height.
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

}
