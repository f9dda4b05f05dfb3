/*
 * Draws an animated circular progress ring centred on the screen, with a percentage and a status
 * line under it. Each instance starts its own background thread in init. That thread raises
 * progress from 0 to 11 and posts an invalidate before each step. onDraw reads the volatile
 * counter on the UI thread and draws the ring, text and status for values up to 10. No invalidate
 * is posted once progress reaches 11, so the 100% frame stays on screen until some other redraw,
 * which then draws nothing.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.meltavex.mini.android.utils.Methods;

public class ShareDialogImageView extends View implements Runnable
{
    /**
     * Per instance, so each view has its own counter; init resets it to 0.
     */
    private volatile int progress;
    private Context context;
    private int width;
    private int high;
    private Paint arcPaint;
    private Paint textPaint;
    private Paint.FontMetrics fontMetrics;
    private String statusText;

    public ShareDialogImageView(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public ShareDialogImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.init();
    }

    public ShareDialogImageView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        this.context = context;
        this.init();
    }

    private void init() {
        progress = 0;
        // Sizes come from the whole display, not from the view's measured size. The status bar
        // height is taken off the height so that the vertical centre is computed over the area
        // below it.
        this.width = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay().getWidth();
        this.high = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay().getHeight();
        this.high -= Methods.getStatusBarHeight();
        this.arcPaint = new Paint(1);
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        this.arcPaint.setStrokeWidth(8.0f);
        this.arcPaint.setColor(this.context.getResources().getColor(2131099678));
        this.textPaint = new Paint(1);
        this.textPaint.setTypeface(Typeface.DEFAULT);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(this.context.getResources().getColor(2131099678));
        // The animation thread starts as soon as the view is constructed, before it is attached or
        // measured.
        new Thread(this).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int p = progress;
        if (p < 11) {
            // Builds a square bounding box 14/48 of the screen width on each side, centred
            // horizontally and at half the usable height. For example, width 480 gives left 170
            // and right 310, with top and bottom 70 px above and below high/2.
            RectF rectF = new RectF(this.width * 17 / 48, this.high / 2 - this.width * 7 / 48, this.width * 31 / 48, this.high / 2 + this.width * 7 / 48);
            // The sweep starts at the top (270 degrees) and grows by 36 degrees per step, reaching
            // a full circle at p = 10.
            canvas.drawArc(rectF, 270.0f, p * 360 / 10, false, this.arcPaint);
            this.textPaint.setTextSize(40.0f);
            if (p < 10) {
                p = p;
            } else {
                p = 10;
            }
            this.textPaint.getFontMetrics();
            // ascent is negative and descent positive, so this evaluates to |ascent| + descent,
            // the full text height. Half of it shifts the baseline down so the text sits about
            // centred on the given y.
            float f = Math.abs(this.textPaint.ascent() - Math.abs(this.textPaint.descent()));
            // The percentage is p * 10, so it runs from 0% to 100% in steps of ten. It is centred
            // on the canvas's own height rather than on high.
            canvas.drawText(new StringBuilder().append(p * 10).append("%").toString(), this.width / 2, (int)((float)(canvas.getHeight() / 2) + f / 2.0f), this.textPaint);
            this.textPaint.setTextSize(50.0f);
            // The first string is shown while p is below 10, and the second once p reaches 10.
            this.statusText = p < 10 ? "\u52aa\u529b\u53d1\u5e03\u4e2d..." : "\u53d1\u5e03\u6210\u529f";
            float f2 = Math.abs(this.textPaint.ascent() - Math.abs(this.textPaint.descent()));
            // The status line sits 7/32 of the screen width below the usable centre, just under
            // the ring's bottom edge, which is 7/48 of the width below the centre.
            canvas.drawText(this.statusText, this.width / 2, (float)(this.high / 2 + this.width * 7 / 32) + f2 / 2.0f, this.textPaint);
        }
    }

    @Override
    public void run() {
        while (progress < 11) {
            this.postInvalidate();
            try {
                // Steps 0 to 9 last 200 ms each, and the step at 10 (100%) is held for 1000 ms.
                // The whole run therefore takes about 3 seconds before progress reaches 11 and the
                // loop ends.
                if (progress < 10) {
                    Thread.sleep(200L);
                } else {
                    Thread.sleep(1000L);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ++progress;
        }
    }
}
