/*
 * Draws an ImageSpan's drawable shifted up from the line bottom by a stored line-spacing amount.
 * For baseline alignment it is lifted further by the font descent. All constructors are private,
 * and only the four-argument one sets lineSpacing.
 */
package com.meltavex.mini.android.ui.emotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class LineSpacingImageSpan extends ImageSpan {
    private float extraSpacing;
    private float lineSpacing = 0.0f;

    private LineSpacingImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    private LineSpacingImageSpan(BitmapDrawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    private LineSpacingImageSpan(BitmapDrawable b, int verticalAlignment, float lineSpacing, float extraSpacing) {
        super(b, verticalAlignment);
        this.lineSpacing = lineSpacing;
    }

    @Override // android.text.style.DynamicDrawableSpan
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        if (b == null) {
            return;
        }
        canvas.save();
        // With bottom 60, lineSpacing 10 and drawable bounds bottom 34, transY is 16. For
        // ALIGN_BASELINE (value 1), a descent of 5 makes it 11.
        int transY = (int) ((bottom - this.lineSpacing) - b.getBounds().bottom);
        if (this.mVerticalAlignment == 1) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
