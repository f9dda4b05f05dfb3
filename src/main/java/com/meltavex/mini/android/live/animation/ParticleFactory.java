/*
 * Builds the particle grid for an explosion covering the given bounds; each ExplosionAnimator
 * calls it once.
 */
package com.meltavex.mini.android.live.animation;

import android.graphics.Rect;

public abstract class ParticleFactory {
    public abstract Particle[][] createParticles(Rect bounds);
}
