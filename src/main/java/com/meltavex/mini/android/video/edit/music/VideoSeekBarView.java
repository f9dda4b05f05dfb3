/*
 * Draws a thin two-colour track with a thumb and reports taps: lifting a finger moves the thumb
 * there and tells the listener. The played part runs from 0 to progress and the rest from progress
 * to the view's width; both are 2 dp tall and vertically centred. The thumb is 5 dp wide and 15 dp
 * tall. setProgress repaints without notifying the listener.
 */
package com.meltavex.mini.android.video.edit.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.utils.DisplayUtil;

public class VideoSeekBarView extends View {
    private VideoSeekBarView$OnSeekBarChangeListener listener;
    private Context context;
    /**
     * Colour resource ids, resolved on every draw.
     */
    private int start = 2131100347;
    private int end = 2131100349;
    private int x;
    private int progress = 0;
    private int thumbColor = 2131100396;
    /**
     * Thumb width in pixels. progress is the thumb's left edge, so it is kept at or below
     * getWidth() - width.
     */
    private int width = DisplayUtil.dipToPx(5.0F);
    private int thumbHeight = DisplayUtil.dipToPx(15.0F);

    public VideoSeekBarView(Context context) {
        super(context);
        this.context = context;
    }

    public VideoSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VideoSeekBarView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(end));
        // Top of the 2 dp track, so the track sits centred in the view's height.
        int padding = (getHeight() - DisplayUtil.dipToPx(2.0F)) / 2;
        canvas.drawRoundRect(new RectF(progress, padding,
                        getWidth(),
                        padding + DisplayUtil.dipToPx(2.0F)),
                DisplayUtil.dipToPx(1.0F),
                DisplayUtil.dipToPx(1.0F), paint);

        paint.setColor(context.getResources().getColor(start));
        canvas.drawRoundRect(new RectF(0, padding,
                progress, padding + DisplayUtil.dipToPx(2.0F)), DisplayUtil
                        .dipToPx(1.0F),
                DisplayUtil.dipToPx(1.0F), paint);
        paint.setColor(context.getResources().getColor(thumbColor));
        int top = (getHeight() - thumbHeight) / 2;
        canvas.drawRoundRect(new RectF(progress,
                        top, progress + width,
                        top + thumbHeight),
                DisplayUtil.dipToPx(2.0F),
                DisplayUtil.dipToPx(2.0F), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release sets the thumb. Returning true keeps the whole gesture, but down and
        // move events change nothing, so dragging does not move the thumb live.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            progress = (int) event.getX();
            new StringBuilder("progress").append(progress);
            if (progress < 0) {
                progress = 0;
            }
            // Keeps the whole thumb inside the view: on a 600 px view with a 15 px thumb, a
            // release at 700 ends at 585.
            if (progress > getWidth() - width) {
                progress = Math.min(progress, getWidth()) - width;
            }
            // The listener must be set before the first release; it receives the clamped value.
            listener.onProgressChanged(progress);
            invalidate();
        }
        return true;
    }

    public void setOnSeekBarChangeListener(
            VideoSeekBarView$OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
