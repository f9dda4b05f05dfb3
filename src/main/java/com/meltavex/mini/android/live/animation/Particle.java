/*
 * Base class for an animated particle. render fixes the order of the two abstract steps: it moves
 * the particle for the current animation value and then paints it.
 */
package com.meltavex.mini.android.live.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Particle {
    /**
     * Package-visible, so subclasses and factories can read and update these fields directly.
     */
    float posX;
    float posY;
    int color;

    public Particle(int color, float x, float y) {
        this.color = color;
        posX = x;
        posY = y;
    }

    /**
     * 更新的参数的数值，绘制view
     */
    public final void render(Canvas canvas, Paint paint, float value) {
        // 更新当前粒子的位置
        updatePosition(value);
        // 绘制粒子
        draw(canvas, paint);
    }

    /**
     * 更新粒子的位置
     */
    protected abstract void updatePosition(float value);

    /**
     * 绘制粒子的图片
     */
    protected abstract void draw(Canvas canvas, Paint paint);
}
