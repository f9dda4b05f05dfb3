package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that draws a thin border over its edges, after its children.
 */
public class BorderRelativeLayout extends RelativeLayout {
    private final Paint borderPaint = new Paint();

    public BorderRelativeLayout(Context context) {
        this(context, null);
    }

    public BorderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFE5E5E5);
        borderPaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
    }
}
