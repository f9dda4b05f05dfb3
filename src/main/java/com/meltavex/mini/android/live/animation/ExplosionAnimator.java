/*
 * A ValueAnimator that runs from 0 to 1 over 1024 ms and owns a particle grid that the factory
 * builds once from the given bounds. The host overlay calls draw from its onDraw. Each particle is
 * moved to the current animated fraction and then painted, and the host is invalidated so that
 * frames keep coming while the animator is started.
 */
package com.meltavex.mini.android.live.animation;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ExplosionAnimator extends ValueAnimator {
    private static final String TAG = ExplosionAnimator.class.getSimpleName();
    private static int duration = 1024;
    private ParticleFactory particleFactory;
    private Particle particles[][];
    private View view;
    private Paint mPaint;

    public ExplosionAnimator(View view, Bitmap bitmap, Rect bound, ParticleFactory factory) {
        this.particleFactory = factory;
        mPaint = new Paint();
        this.view = view;
        setFloatValues(0.0f, 1.0f);
        setDuration(duration);
        particles = particleFactory.createParticles(bound);

    }

    public final void draw(Canvas canvas) {
        // Before start, and once the animator has ended, nothing is drawn and no further redraw is
        // requested.
        if (!isStarted()) {
            return;
        }
        for (Particle[] array : particles) {
            for (Particle p : array) {
                p.render(canvas, mPaint, (Float) getAnimatedValue());
            }
        }
        view.invalidate();
    }

    @Override
    public void start() {
        // This first invalidate triggers the host's onDraw, and from then on draw requests each
        // following frame itself.
        super.start();
        view.invalidate();
    }
}
