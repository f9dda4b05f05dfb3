/*
 * Plays one explosion. The animator runs a value from 0 to 1 over 1024 ms, and draw() passes the
 * current value to every particle the factory built from the bitmap and bounds. Each particle then
 * moves and paints itself for that frame.
 */
package com.meltavex.mini.android.live.activity;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ExplosionAnimator extends ValueAnimator {
    private static int DEFAULT_DURATION = 1024;
    private ParticleFactory particleFactory;
    private Particle[][] particles;

    private Paint mPaint = new Paint();

    public ExplosionAnimator(Bitmap bitmap, Rect bound, ParticleFactory particleFactory) {
	this.particleFactory = particleFactory;

	setFloatValues(new float[] { 0.0F, 1.0F });
	setDuration(DEFAULT_DURATION);

	this.particles = this.particleFactory.createParticles(bitmap, bound);
    }

    public final void draw(Canvas canvas) {
	// Until start() has been called, nothing is painted, even when the animator is already queued
	// for drawing.
	if (!isStarted()) {
	    return;
	}
	for (Particle[] particles1 : particles) {
	    for (Particle particle : particles1) {
		particle.render(canvas, mPaint, (Float) getAnimatedValue());
	    }
	}
    }

    @Override
    public void start() {
	super.start();
    }

}
