/*
 * Builds a grid of particles over a rectangle, one particle per 50-pixel cell, each starting near
 * the rectangle's centre with randomized height, spread, fade and trail values. createParticles
 * copies the rectangle into bounds before any particle is made, and createParticle reads that
 * copy, so particles have to be made through createParticles. The dp-based sizes are computed
 * once, when the class loads, through Methods.dpToPx.
 */
package com.meltavex.mini.android.live.animation;

import android.graphics.Color;
import android.graphics.Rect;

import com.meltavex.mini.android.utils.Methods;

import java.lang.reflect.Array;
import java.util.Random;

public class RectParticleFactory extends ParticleFactory {
    private static float maxSize;
    private static float minSize;
    private static float minTrail;
    private static float spread;
    private Rect bounds;
    private static int gridSize = 50;
    private static float speedFactor = 1.4f;

    static {
        minSize = Methods.dpToPx(10);
        spread = Methods.dpToPx(40);
        maxSize = Methods.dpToPx(4);
        minTrail = Methods.dpToPx(2);
    }

    private Particle createParticle(int i, Random random) {
        RecfParticle recfParticle = new RecfParticle(i, 0.0f, 0.0f);
        recfParticle.color = i;
        float nextFloat = random.nextFloat();
        int i2 = nextFloat < 0.2f ? -1 : nextFloat == 0.2f ? 0 : 1;
        random.nextFloat();
        nextFloat = random.nextFloat();
        // top starts between 0.2 and 0.38 of the bounds height; when the band value nextFloat is
        // 0.2 or more, it grows by up to another 20%.
        recfParticle.top = ((0.18f * random.nextFloat()) + 0.2f) *
                ((float) this.bounds.height());
        recfParticle.top = nextFloat < 0.2f ?
                recfParticle.top :
                recfParticle.top + (recfParticle.top * 0.2f * random.nextFloat());
        // bottom is a signed offset in [-0.9, 0.9) of the height; the same band value keeps it
        // whole below 0.2, scales it by 0.6 below 0.8 and by 0.3 otherwise.
        recfParticle.bottom = ((float) this.bounds.height()) *
                (random.nextFloat() - 0.5f) * 1.8f;
        recfParticle.bottom =
                nextFloat < 0.2f ?
                        recfParticle.bottom : (
                        nextFloat < 0.8f ? recfParticle.bottom * 0.6f : recfParticle.bottom * 0.3f);
        // With top 100 and bottom 200, velocityCoeff is 2 and quadCoeff is -0.01; a bottom of -200
        // flips velocityCoeff to -2 but leaves quadCoeff at -0.01, since it equals -4 * top /
        // bottom squared.
        recfParticle.velocityCoeff = (4.0f * recfParticle.top) / recfParticle.bottom;
        recfParticle.quadCoeff = (-recfParticle.velocityCoeff) / recfParticle.bottom;
        // The start point lies within half of spread on either side of the centre, and origin
        // records that same point.
        recfParticle.posX = recfParticle.originX = ((float) this.bounds.centerX()) +
                (spread * (random.nextFloat() - 0.5f));
        recfParticle.posY = recfParticle.originY = ((float) this.bounds.centerY()) +
                (spread * (random.nextFloat() - 0.5f));
        recfParticle.fadeStart = random.nextFloat() * 0.14f;
        recfParticle.fadeEnd = random.nextFloat() * 0.4f;
        recfParticle.alpha = 1.0f;
        recfParticle.length = (int) (random.nextFloat() * 40.0f);
        recfParticle.type = random.nextInt(3);
        // Each slope lies within 2.5 times length on either side of zero, so a length of 0 gives
        // slopes of 0.
        recfParticle.slopeX1 = (recfParticle.random.nextFloat() - 0.5f) *
                ((float) recfParticle.length) * 5.0f;
        recfParticle.slopeY1 = (recfParticle.random.nextFloat() - 0.5f) *
                ((float) recfParticle.length) * 5.0f;
        recfParticle.slopeX2 = (recfParticle.random.nextFloat() - 0.5f) *
                ((float) recfParticle.length) * 5.0f;
        recfParticle.slopeY2 = (recfParticle.random.nextFloat() - 0.5f) *
                ((float) recfParticle.length) * 5.0f;
        return recfParticle;
    }

    @Override
    public final Particle[][] createParticles(Rect rect) {
        this.bounds = new Rect(rect);
        // rows, columns
        int[] dimensions = new int[2];
        int width = rect.width();
        int height = rect.height();
        Random random = new Random();
        // Integer division drops partial cells: a 275 by 130 rectangle gives 5 columns and 2 rows,
        // ten particles, and a side under 50 pixels gives an empty grid.
        int columns = width / gridSize;
        int rows = dimensions[0] = height / gridSize;
        dimensions[1] = columns;
        int color = Color.argb(191, 0, 0, 0);
        // Array.newInstance with the two dimensions yields a Particle[rows][columns] whose cells
        // are then all filled, every particle with the same translucent black colour.
        Particle[][] particles = (Particle[][]) Array.newInstance(Particle.class, dimensions);
        for (int k = 0; k < rows; k++) {
            for (int n = 0; n < columns; n++) {
                particles[k][n] = createParticle(color, random);
            }
        }
        return particles;
    }
}
