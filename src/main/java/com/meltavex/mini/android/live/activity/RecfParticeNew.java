/*
 * A particle that follows a Parabola and fades out. update() maps progress 0..1 to parabola time
 * 0..20 and alpha 1..0. draw() paints a square, a 1:1.5 rectangle or a triangle, chosen by type
 * and sized by length. Its fields are public so the factory can fill them directly.
 */
package com.meltavex.mini.android.live.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Random;

public class RecfParticeNew extends Particle {
    public Parabola parabola;
    /**
     * Static and shared by all instances; the factory also draws triangle offsets from it.
     */
    static Random random = new Random();
    public float alpha;
    public float delay;
    private float startX;
    private float startY;
    private boolean reversed = false;
    private float initialVelocityX;
    private float initialVelocityY;
    public float length = 0.0F;
    public int type = 0;
    public float pathX1;
    public float pathY1;
    public float pathX2;
    public float pathY2;

    public RecfParticeNew(int color, float x, float y) {
	super(color, x, y);
    }

    private void reset(int color, float x, float y) {
	this.color = color;
	this.positionX = x;
	this.positionY = y;
    }

    public final void initParabola(boolean reversed, float velocityX, float velocityY) {
	// Starts the parabola at the current position, so set the position before calling this.
	this.parabola = new Parabola(this.positionX, this.positionY, reversed, velocityX, velocityY);
    }

    @Override
    protected final void update(float progress) {
	this.alpha = (1.0F - progress);
	// A scale of 20 means progress 0.5 is parabola time 10.
	this.parabola.computePosition(progress * 20.0F);
	this.positionX = this.parabola.position[0];
	this.positionY = this.parabola.position[1];
    }

    @Override
    protected final void draw(Canvas canvas, Paint paint) {
	paint.setColor(this.color);
	// Alpha scales the colour's own alpha. For example, progress 0.75 on an opaque colour gives
	// (int)(0.25 * 255) = 63.
	paint.setAlpha((int) (this.alpha * Color.alpha(this.color)));
	RectF rect;
	if (this.type == 0)
	    rect = new RectF(this.positionX, this.positionY, this.positionX + this.length, this.positionY + this.length);
	else if (this.type == 1) {
	    rect = new RectF(this.positionX, this.positionY, this.positionX + this.length, this.positionY + 1.5F * this.length);
	} else {
	    // A type other than 0, 1 or 2 draws nothing.
	    if (this.type == 2) {
		// The triangle's corners are offsets from the current position, so the shape travels with
		// the particle.
		Path path = new Path();
		path.moveTo(this.positionX, this.positionY);
		path.lineTo(this.positionX + this.pathX1, this.positionY + this.pathY1);
		path.lineTo(this.positionX + this.pathX2, this.positionY + this.pathY2);
		path.close();
		canvas.drawPath(path, paint);
	    }
	    return;
	}
	canvas.drawRect(rect, paint);
    }

    public final void randomizePath() {
	// Each offset lies within ±2.5 lengths; with length 40, corners fall within ±100 px.
	this.pathX1 = ((random.nextFloat() - 0.5F) * this.length * 5.0F);
	this.pathY1 = ((random.nextFloat() - 0.5F) * this.length * 5.0F);
	this.pathX2 = ((random.nextFloat() - 0.5F) * this.length * 5.0F);
	this.pathY2 = ((random.nextFloat() - 0.5F) * this.length * 5.0F);
    }
}
