/*
 * Draws an image span centred on the surrounding text rather than sitting on the baseline. getSize
 * reserves line height for the drawable around a point a quarter of the font height above the
 * baseline, and draw shifts the image so its middle meets the middle of the paint's
 * ascent-to-descent band. The constructors pass straight to ImageSpan, which supplies the drawable
 * that both methods size and paint.
 */
package com.meltavex.mini.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public VerticalImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public VerticalImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public VerticalImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public VerticalImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public VerticalImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public VerticalImageSpan(Bitmap b) {
        super(b);
    }

    public VerticalImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

    public VerticalImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public VerticalImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public VerticalImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    /**
     * Weak, so the drawable can be collected between draws and is fetched again from getDrawable
     * when that happens.
     */
    private WeakReference<Drawable> drawableRef;

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        if (fm == null) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        } else {
            Drawable b = getCachedDrawable();
            canvas.save();

            int transY = y + fm.ascent;
            // Centres the image in the ascent-to-descent band: e.g. ascent -30, descent 10 and
            // image height 20 give transY = y - 30 + (40 - 20) / 2 = y - 20, so the image spans
            // y-20 to y.
            transY += ((fm.descent - fm.ascent) - b.getBounds().bottom) / 2;

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // With font height 40 and image height 20, centerY is 10 and the half height 10,
            // giving ascent -20 and descent 0, so the image's space is centred a quarter of the
            // font above the baseline.
            int centerY = fontHeight / 4;
            int halfDrHeight = drHeight / 2;

            fm.ascent = -(halfDrHeight + centerY);
            fm.descent = halfDrHeight - centerY;

            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }

        // The span's width is the drawable's right bound, which equals its width when the bounds
        // start at 0.
        return rect.right;
    }
}
