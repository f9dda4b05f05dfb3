/*
 * An endlessly redrawing loading spinner. Each frame draws a 72-degree arc and a 270-degree arc in
 * two fixed colors on a 15 dp circle, then turns the start angle 10 degrees further.
 */
package com.lorletec.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

public final class SpinnerView extends ImageView {
    private int angle = 0;
    private final Context context;
    private final Paint paint;

    public SpinnerView(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    private static int dpToPx(Context context, float dp) {
		float d1 = context.getResources().getDisplayMetrics().density;
		dp *= d1;
		// Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 15 dp gives
		// 22.5 + 0.5, which becomes 23.
		return (int) (dp + 0.5F);
	}

    private RectF bounds = new RectF();

    @Override
    protected final void onDraw(Canvas canvas) {
        int width = getWidth();
        // Both axes are centered on half the width, so the circle sits in the top square of the
        // view.
        int halfWidth = 0 + width / 2;
        int radius = dpToPx(context, 15);
        int strokeWidth = dpToPx(context, 4);

        // At density 2, the radius is 30 and the stroke is 8, giving a half-side of 1 + 30 + 4 =
        // 35. A 100 px wide view then gets bounds from 15 to 85.
        this.bounds.left = halfWidth - (1 + radius + strokeWidth / 2);
        this.bounds.top = halfWidth - (1 + radius + strokeWidth / 2);
        this.bounds.right = halfWidth + (1 + radius + strokeWidth / 2);
        this.bounds.bottom = halfWidth + (1 + radius + strokeWidth / 2);

        this.paint.setColor(-1907998);
        this.paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(this.bounds, 0 + this.angle, 72F, false, this.paint);

        this.paint.setColor(-1594427658);
        // The second arc starts where the first ends, so 72 + 270 leaves an 18-degree gap.
        canvas.drawArc(this.bounds, 72 + this.angle, 270F, false, this.paint);

        this.angle += 10;
        if (this.angle >= 360) {
            this.angle = 0;
        }

        super.onDraw(canvas);
        // Requesting a redraw from inside onDraw keeps the animation running without a timer.
        invalidate();
    }
}
