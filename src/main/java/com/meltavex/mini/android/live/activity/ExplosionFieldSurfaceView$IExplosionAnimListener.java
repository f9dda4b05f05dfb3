/*
 * Declares one callback for the end of an explosion animation.
 */
package com.meltavex.mini.android.live.activity;

public interface ExplosionFieldSurfaceView$IExplosionAnimListener {
    public abstract void onExplosionEnd();
}
