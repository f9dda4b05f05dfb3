/*
 * Draws text with an outline by keeping a private second TextView built with the same context and
 * attributes, whose paint strokes the glyphs 7 px wide in the live_gift_pack_stroke color. onDraw
 * paints that outline first and then the normal filled text on top. onMeasure, onLayout and
 * setLayoutParams forward to the copy so that both line up.
 */
package com.meltavex.mini.android.live.giftPack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class PackStrokeTextView extends TextView {
    private TextView strokeView = null;

    public PackStrokeTextView(Context context) {
        super(context);
        this.strokeView = new TextView(context);
        init();
    }

    public PackStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokeView = new TextView(context, attrs);
        init();
    }

    public PackStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.strokeView = new TextView(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Gravity is copied only once here, so a later setGravity on this view does not reach the
     * outline copy.
     */
    private void init() {
        TextPaint paint = this.strokeView.getPaint();
        paint.setStrokeWidth(7.0f);
        paint.setStyle(Paint.Style.STROKE);
        this.strokeView.setTextColor(getResources().getColor(R.color.live_gift_pack_stroke));
        this.strokeView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke copy must be drawn first so that the fill drawn after it covers the inner
        // half of the stroke and only the outline shows.
        this.strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence charSequence = this.strokeView.getText();
        // Text changes reach the copy only here, during measurement: when the texts differ, the
        // new text is copied and a redraw is posted.
        if (charSequence == null || !charSequence.equals(getText())) {
            this.strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        this.strokeView.setLayoutParams(layoutParams);
    }
}
