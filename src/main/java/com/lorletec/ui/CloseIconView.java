/*
 * Draws a gray-by-default "X" close icon as two diagonal strokes inside a fixed 16 dp square. That
 * square runs from x 18 to 34 dp and y 15 to 31 dp, measured from the view's top-left corner.
 */
package com.lorletec.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.lorletec.adcore.net.HttpUtils;

public final class CloseIconView extends View {

	private Paint paint;
	private int color = android.graphics.Color.GRAY;
	private HttpUtils utils = new HttpUtils();

	public CloseIconView(Context context, int color) {
		super(context);
		this.color = color;
	}

	/**
	 * The paint is built lazily on the first draw, which fixes the stroke color and width at that
	 * point.
	 */
	private Paint getPaint() {
		if (paint == null) {
			paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(this.color);
			paint.setAlpha(255);
			paint.setAntiAlias(true);
			paint.setStrokeWidth((int) this.utils.getLineWidth(getContext()));
		}
		return paint;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int m18 = this.utils.dpToPx(getContext(), 18);
		int m34 = this.utils.dpToPx(getContext(), 34);
		int m15 = this.utils.dpToPx(getContext(), 15);
		int m31 = this.utils.dpToPx(getContext(), 31);
		// The two lines share their end coordinates in swapped order, so they cross at the
		// square's center, about 26 dp by 23 dp.
		canvas.drawLine(m18, m15, m34, m31, getPaint());
		canvas.drawLine(m18, m31, m34, m15, getPaint());
	}
}
