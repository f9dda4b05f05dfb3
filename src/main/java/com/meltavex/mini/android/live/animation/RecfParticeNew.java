/*
 * A particle that follows a Parabola from the cell where it starts and fades linearly from opaque
 * to transparent over the animation. type chooses its shape: a square, a rectangle 1.5 times as
 * tall, or a triangle with random corners. length sets the size and also scales the triangle's
 * corners. Instances can be reset and reused across explosions.
 */
package com.meltavex.mini.android.live.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Random;

public class RecfParticeNew extends Particle{
	public float alpha;
    /**x散步的速率**/
    private float velocityX;
    /**y散步的速率**/
    private float velocityY;
    /**y开始的位置**/
    private float startY;
    /**x开始的位置**/
    private float startX;

    /**
     * A single generator shared by all instances, used only for the triangle corners.
     */
    static Random random;
    /**延时执行*/  
    public float delay;
    /**
     * 0 draws a square, 1 a rectangle 1.5 times as tall, 2 a triangle; any other value draws
     * nothing.
     */
    public int type;
    public float slopeX1;
    public float slopeY1;
    public float slopeX2;
    public float slopeY2;
    /**
     * Starts at 0, so the particle has no visible size until the creator sets a length.
     */
    public float length;
    private boolean reversed;
    public Parabola trajectory;

    static {
        random = new Random();
    }

    public RecfParticeNew(int color, float x, float y) {
        super(color, x, y);
        this.length = 0f;
        this.type = 0;
    }

    /**
     * 设置抛物线轨迹
     */
    public final void setTrajectory(boolean reversed, float velocityX, float velocityY) {
        // The path starts from the current position, so call this after construction or reset has
        // placed the particle.
        trajectory = new Parabola(posX, posY, reversed, velocityX, velocityY);
    }

    @Override
    protected final void updatePosition(float value) {
        // Alpha falls linearly: 1 at the start, 0.5 halfway, 0 at the end.
        alpha = 1f - value;
        // The 0–1 fraction is stretched to 20 time units. At fraction 0.5 the path is evaluated at
        // t=10, where the vertical offset is 10·vy − 490.
        float[] postion = trajectory.getPosition(value * 20);
        posX = postion[0];
        posY = postion[1];

    }

    /**
     * 重置位置
     */
    public final void reset(int color, float x, float y) {
        // Does not rebuild the trajectory; setTrajectory must be called again for the new position
        // to take effect.
        this.color = color;
        this.posX = x;
        this.posY = y;
    }

    @Override
    protected final void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        // Scales the color's own alpha, so a half-transparent color stays half as opaque as the
        // fade alone would give.
        paint.setAlpha((int) (Color.alpha(color) * alpha));
        // 绘制正方形
        if (this.type == 0) {
            RectF temppRectF = new RectF(posX, posY, posX + length, posY + length);
            canvas.drawRect(temppRectF, paint);
        } else if (this.type == 1) {
            RectF temppRectF = new RectF(posX, posY, posX + length, posY + length * 1.5f);
            canvas.drawRect(temppRectF, paint);
        } else if (this.type == 2) {
            Path path = new Path();
            path.moveTo(posX, posY);
            path.lineTo(posX + slopeX1, posY + slopeY1);
            path.lineTo(posX + slopeX2, posY + slopeY2);
            path.close();
            canvas.drawPath(path, paint);
        }

    }

    public final void randomizeSlopes() {
        // Each corner offset falls within ±2.5 × length; with length 10, corners lie within 25
        // pixels of the position.
        this.slopeX1 = (random.nextFloat() - 0.5F) * length * 5.0F;
        this.slopeY1 = (random.nextFloat() - 0.5F) * length * 5.0F;
        this.slopeX2 = (random.nextFloat() - 0.5F) * length * 5.0F;
        this.slopeY2 = (random.nextFloat() - 0.5F) * length * 5.0F;
    }

}
