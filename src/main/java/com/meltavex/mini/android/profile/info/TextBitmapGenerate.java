/*
 * Draws a text label onto a new bitmap over a light rounded pill, for use as an inline tag image.
 * The constructor sets up the text and fill paints. getBitmap sizes the bitmap from the measured
 * text, points the one shared Canvas at it, then draws the pill and the text. The last text and
 * sizes stay in fields until the next call.
 */
package com.meltavex.mini.android.profile.info;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.meltavex.mini.android.utils.Methods;

public class TextBitmapGenerate {
    private int height;
    private Canvas canvas = new Canvas();
    private int padding;
    private int radius = 0;
    private int width;
    private int paddingX = Methods.dpToPx(5);
    private int paddingY = Methods.dpToPx(5);
    private int rowHeight = Methods.dpToPx(20);
    private TextPaint mTextPaint = new TextPaint();
    private String text;
    private Paint mPaint;

    private static int measureTextWidth(TextPaint paint, String text) {
        return (int) paint.measureText(text);
    }

    private static int fontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.bottom - fm.top);
    }

    public TextBitmapGenerate() {
        this.mTextPaint.setAntiAlias(true);
        this.mTextPaint.setColor(Color.parseColor("#666666"));
        this.mTextPaint.setTextSize((float) Methods.spToPx(12));
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.parseColor("#ebecf1"));
        this.mPaint.setAntiAlias(true);
    }

    private void init() {
        this.mTextPaint = new TextPaint();
        this.mTextPaint.setAntiAlias(true);
        this.mTextPaint.setColor(Color.parseColor("#666666"));
        this.mTextPaint.setTextSize((float) Methods.spToPx(12));
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.parseColor("#ebecf1"));
        this.mPaint.setAntiAlias(true);
    }

    /**
     * Computes the baseline that centers the text vertically. The font top is negative, so with
     * height 60, top -30 and bottom 8 this returns (60+30-8)/2 = 41.
     */
    private float centerTextY(int measuredHeight) {
        Paint.FontMetrics fm = this.mTextPaint.getFontMetrics();
        return ((((float) measuredHeight) - fm.top) - fm.bottom) / 2.0f;
    }

    public final Bitmap getBitmap(String text) {
        this.text = text;
        this.width = (int) this.mTextPaint.measureText(this.text);
        this.height = this.rowHeight;
        this.radius = this.height / 2;
        // With paddingX 10 and text 100 wide, the bitmap is 140 wide, the pill spans x 10 to 130,
        // and the text starts at 20, leaving equal margins. A radius of half the row height rounds
        // the ends fully.
        Bitmap bitmap = Bitmap.createBitmap((this.paddingX * 4) + this.width, this.height + this.paddingY, Bitmap.Config.ARGB_4444);
        this.canvas.setBitmap(bitmap);
        this.canvas.drawRoundRect(new RectF((float) this.paddingX, (float) this.paddingY, (float) ((this.paddingX * 3) + this.width), (float) (this.height + this.paddingY)), (float) this.radius, (float) this.radius, this.mPaint);
        Canvas canvas = this.canvas;
        String str = this.text;
        float f = (float) (this.paddingX * 2);
        int i = this.height;
        Paint.FontMetrics fm = this.mTextPaint.getFontMetrics();
        // Uses the same centering as centerTextY, moved down by paddingY because the pill starts
        // there.
        canvas.drawText(str, f, (i - fm.top - fm.bottom) / 2.0f + this.paddingY, this.mTextPaint);
        return bitmap;
    }
}
