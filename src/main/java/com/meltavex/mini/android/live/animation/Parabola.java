/*
 * Models a particle path in screen coordinates. Horizontal motion slows under horizontalAccel
 * until its velocity reaches zero, and vertical motion falls under gravity; y grows downward, so a
 * positive velocityY first moves the point up. reversed mirrors the horizontal motion to the left.
 * The static helpers estimate how far a path can travel.
 */
package com.meltavex.mini.android.live.animation;

/**
 * 抛物线
 */
public class Parabola {

    /**
     * Static and mutable, so changing either acceleration changes every Parabola at once.
     */
    public static float gravity = -9.8f;
    public static float horizontalAccel = -2f;
    public float velocityX = 0f;
    public float velocityY = 0f;
    public float startX = 0f;
    public float startY = 0f;
    /**
     * The same array is returned by getPosition and overwritten on every call, so callers must
     * copy any value they want to keep.
     */
    public float[] position = new float[2];
    public boolean reversed = false;

    /**
     * 创建一个抛物线轨迹方程<br>
     * 
     * @param startX 位置x
     * @param startY 位置y
     * @param reversed 是否反转
     * @param velocityX x速度
     * @param velocityY y速度
     * */
    public Parabola(float startX, float startY, boolean reversed, float velocityX, float velocityY) {
        super();
        this.startX = startX;
        this.startY = startY;
        this.reversed = reversed;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        position[0] = startX;
        position[1] = startY;
    }

    /**
     * 计算最大移动范围<br>
     * 
     * @param time 时间
     * @param velocity 速度
     * @return 最大范围
     * */
    public static float calcHorizontalRange(float velocity, float acceleration, float time) {

        // Time until the horizontal velocity reaches zero, capped at the given time.
        float maxTime = Math.abs(velocity / acceleration);// 时间
        if (maxTime > time) {
            maxTime = time;
        }
        // Distance covered until the motion stops, |a|·t²/2; for example, velocity 20 and
        // acceleration -2 stop at t=10, which gives 2·100/2 = 100.
        return (float) (Math.abs(acceleration) * Math.pow(maxTime, 2.0) / 2.0);
    }

    /**
     * 计算最大移动范围<br>
     * 
     * @param time 时间
     * @param velocity 速度
     * @return 最大移动范围
     * */
    public static float calcVerticalRange(float velocity, float acceleration, float time) {
        // Not capped at a stopping time, so for long times the gravity term dominates and the
        // result becomes a large negative value.
        return velocity * time + (float) (acceleration * Math.pow(time, 2.0) / 2.0);
    }

    /***
     * 计算位置
     * 
     * @param time 时间
     * @return 返回当前移动路径位置
     *         */
    public final float[] getPosition(float time) {
        // Horizontal offset is computed only while the point is still moving. With velocityX 20
        // and horizontalAccel -2 it stops at t=10, and at t=5 the offset is 100-25 = 75.
        float horizontalOffset = 0;
        float verticalOffest = 0;
        // 开始移动
        if (time > 0 && velocityX + horizontalAccel * time > 0) {
            // 计算x轴的移动长度
            horizontalOffset = velocityX * time + (float) (horizontalAccel * Math.pow(time, 2.0) / 2.0);
        }
        // 计算y轴的移动距离
        verticalOffest = velocityY * time + (float) (gravity * Math.pow(time, 2.0) / 2.0);
        // reversed only flips the horizontal direction; vertical motion is the same on both
        // branches.
        if (reversed) {
            // Once the horizontal motion has stopped, the offset is 0 and x keeps its last
            // computed value, so the point does not snap back to startX.
            if (horizontalOffset > 0) {
                position[0] = startX - horizontalOffset;
            }
            position[1] = startY - verticalOffest;
        } else {
            if (horizontalOffset > 0) {
                position[0] = startX + horizontalOffset;
            }
            position[1] = startY - verticalOffest;
        }
        return position;
    }
}
