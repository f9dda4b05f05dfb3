/*
 * A particle driven by its own public curve fields. Inside a fade window of the animation, it
 * moves horizontally in proportion to bottom and vertically by a quadratic in that distance, and
 * it fades out over the last 30 percent of the window. It draws the same three shapes as
 * RecfParticeNew, with a default length of 10.
 */
package com.meltavex.mini.android.live.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Random;

public class RecfParticle extends Particle {

    public float alpha;
    public float originX;
    public float originY;
    public float bottom;
    public int color;
    public float posX;
    public float posY;
    public float depth;
    public float quadCoeff;
    public float velocityCoeff;
    public float fadeEnd;
    public float fadeStart;
    public float top;
    public int type = 0;
    /**
     * Each particle owns its own generator, used only for the triangle corners.
     */
    public Random random = new Random();
    public int length = 10;
    public float slopeX1;
    public float slopeY1;
    public float slopeX2;
    public float slopeY2;

    
    /**
     * Passes a zero position to the base class and stores none of its arguments. draw reads this
     * class's own color, posX and posY fields, so the creator must set them and the curve fields
     * directly.
     */
    public RecfParticle(int color, float x, float y) {
        super(color, 0f, 0f);
    }
    

    @Override
    protected final void updatePosition(float value) {
        // Outside the window from fadeStart to 1 − fadeEnd the particle is invisible and its
        // position is left unchanged.
        float progress = value / 1.4F;
        if ((progress < fadeStart) || (progress > 1.0F - fadeEnd)) {
            alpha = 0.0F;
            return;
        }
        // Rescales the window to 0–1 and fades over its last 30 percent. With fadeStart and
        // fadeEnd both 0.1 and value 1.0, progress becomes (0.714 − 0.1)/0.8 ≈ 0.768, which gives
        // alpha ≈ 1 − 0.068/0.3 ≈ 0.77.
        progress = (progress - fadeStart) / (1.0F - fadeStart - fadeEnd);
        float scaled = progress * 1.4F;
        float fade;
        if (!(progress >= 0.7F))
            fade = 0.0F;
        else
            fade = (progress - 0.7F) / 0.3F;
        alpha = (1.0F - fade);
        // For example, bottom 100 at scaled 0.7 gives distance 70; with quadCoeff 0.01 and
        // velocityCoeff 0.5, posY = originY − 49 − 35, which is originY − 84.
        float distance = bottom * scaled;
        posX = (originX + distance);
        posY = (float) (originY - quadCoeff * Math.pow(distance, 2.0D)) - distance * velocityCoeff;

    }

    @Override
    protected final void draw(Canvas canvas, Paint paint) {

        paint.setColor(this.color);
        paint.setAlpha((int) (Color.alpha(this.color) * alpha));
        // 绘制正方形
        if (this.type == 0) {
            // The int length makes the shapes 10 pixels on a side unless a creator changes it.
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
        // Each corner offset falls within ±2.5 × length, so within 25 pixels at the default
        // length.
        this.slopeX1 = (random.nextFloat() - 0.5F) * length * 5.0F;
        this.slopeY1 = (random.nextFloat() - 0.5F) * length * 5.0F;
        this.slopeX2 = (random.nextFloat() - 0.5F) * length * 5.0F;
        this.slopeY2 = (random.nextFloat() - 0.5F) * length * 5.0F;
    }

}
