package com.meltavex.mini.android.live.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Builds the row-by-column grid that an ExplosionAnimator renders on every frame.
 */
public abstract class ParticleFactory {

    /**
     * 格式化粒子集
     * 
     * @param bitmap
     *            粒子所在Bitmap
     * @param bound
     *            粒子集合范围
     * @return 格式化后的粒子集合数组
     */
    public abstract Particle[][] createParticles(Bitmap bitmap, Rect bound);
}
