package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView of several entries (comments) one after another, in which the lines of the entry
 * under the finger are highlighted while it is pressed (see comment.CustomOnTouchListener).
 */
public class TouchTextView extends TextView {
    private final Paint highlightPaint = new Paint();
    private int selectedLineStart = -1;
    private int selectedLineEnd = -1;
    private int currentIndex = -1;

    public TouchTextView(Context context) {
        this(context, null);
    }

    public TouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlightPaint.setColor(0x33000000);
    }

    /** Highlights the lines from lineStart to lineEnd, both included. */
    public void setSelected(int lineStart, int lineEnd) {
        selectedLineStart = lineStart;
        selectedLineEnd = lineEnd;
        invalidate();
    }

    public void clearSelection() {
        selectedLineStart = -1;
        selectedLineEnd = -1;
        invalidate();
    }

    /** The index of the entry last pressed. */
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null && selectedLineStart >= 0 && selectedLineEnd >= selectedLineStart
                && selectedLineStart < layout.getLineCount()) {
            int end = Math.min(selectedLineEnd, layout.getLineCount() - 1);
            int top = getTotalPaddingTop() + layout.getLineTop(selectedLineStart);
            int bottom = getTotalPaddingTop() + layout.getLineBottom(end);
            canvas.drawRect(0, top, getWidth(), bottom, highlightPaint);
        }
        super.onDraw(canvas);
    }
}
