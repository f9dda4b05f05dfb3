package com.meltavex.mini.android.ui.emotion.privacyimage;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One freehand line of a CanvasView: its path and the paint (colour) it was started with.
 */
class Stroke {
    private static final float STROKE_WIDTH = 10f;

    final Path path = new Path();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Stroke(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH);
    }

    void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
