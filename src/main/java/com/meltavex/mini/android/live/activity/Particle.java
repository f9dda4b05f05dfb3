/*
 * Base for a single explosion particle. render() applies the progress through update() before
 * draw(), so subclasses paint at the position they have just computed.
 */
package com.meltavex.mini.android.live.activity;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Particle {
    float positionX;
    float positionY;
    int color;

    public Particle(int color, float positionX, float positionY) {
	this.color = color;
	this.positionX = positionX;
	this.positionY = positionY;
    }

    public final void render(Canvas canvas, Paint mPaint, float f) {
	update(f);
	draw(canvas, mPaint);
    }

    protected abstract void update(float f);

    protected abstract void draw(Canvas canvas, Paint paint);

}
