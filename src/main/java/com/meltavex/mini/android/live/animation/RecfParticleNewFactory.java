/*
 * Turns an explosion rectangle into a grid of RecfParticeNew particles, one for each full 40-pixel
 * cell, each colored translucent black. Each particle gets a random parabolic path that flies away
 * from the center, plus a random size, shape and set of triangle corners. The grid array and its
 * particles are reused between calls when the row and column counts match. The factory also
 * records extreme launch speeds, which getCachedBounds turns into a screen-clamped estimate of the
 * area the particles can reach.
 */
package com.meltavex.mini.android.live.animation;

import android.graphics.Color;
import android.graphics.Rect;

import com.meltavex.mini.android.utils.Variables;

import java.util.Random;

public class RecfParticleNewFactory extends ParticleFactory {

    @SuppressWarnings("unused")
    private static final String TAG = RecfParticleNewFactory.class.getSimpleName();
    private static float timeScale = 1.4f;
    private static int cellSize = 40;
    private Rect rect;
    private Rect bounds;
    private RecfParticeNew[][] grid = null;
    private RecfParticeNew sampleA;
    private RecfParticeNew sampleB;
    private RecfParticeNew sampleC;
    private float maxX = 0f;
    private float maxY = 0f;
    private float minY = 0f;


    /**
     * Reuses an existing particle when the grid slot already holds one. createParticles only calls
     * this when the width is at least cellSize, so the divisor width/4 is never zero.
     */
    private RecfParticeNew initParticle(RecfParticeNew p, int color, Random random, float x, float y) {
        if (p == null) {
            p = new RecfParticeNew(color,
                    x, y);
        } else {
            p.reset(color,
                    x, y);
        }
        // Cells whose point 15 px right of their left edge lies left of the center fly left. The
        // center is shifted left by half the width left over after whole cells.
        boolean reversed = x + 15.0F < (bounds.centerX() - bounds.width() % cellSize / 2);
        // Speed grows with distance from the center. With width 400, centerX 200 and x 40: |200 −
        // 40 − 15|·40/100 = 58, plus up to ±10 of jitter; vy is then 80 − 58 = 22, plus up to ±20.
        float vx = Math.abs(bounds.centerX() - x - 15.0F) * 40
                / (bounds.width() >> 2) + (random.nextFloat() - 0.5f) * 20;
        float vy = (80 - vx) + (random.nextFloat() - 0.5f) * 40;
        new StringBuilder("x: ").append(vx).append(" y: ").append(vy);
        p.length = cellSize * random.nextFloat();
        p.setTrajectory(reversed, vx, vy);
        p.alpha = 1.0f;
        // A random delay from 0 up to 0.14.
        p.delay = (timeScale / 10) * random.nextFloat();
        p.type = random.nextInt(3);
        p.randomizeSlopes();
        // A zero value counts as unset, so the first particle always replaces it.
        if (maxX == 0f) {
            maxX = vx;
        } else if (vx > maxX) {
            maxX = vx;
        }
        if (maxY == 0f) {
            maxY = vy;
        } else if (vy > maxY) {
            maxY = vy;
        }
        if (minY == 0f) {
            minY = 0f;
        } else if (vy < minY) {
            minY = vy;
        }
        return p;

    }

    /**
     * The cached rect is reused while it has positive right and bottom; clearData drops it for
     * each new grid.
     */
    private Rect getCachedBounds() {
        if (rect != null && rect.right > 0 && rect.bottom > 0) {
            return rect;
        }
        rect = new Rect();

        // The horizontal helper caps time at the stopping point, so the result is v²/(2|g|). For
        // example, maxY 100 reaches 100²/19.6 ≈ 510 px.
        float upRange = Parabola.calcHorizontalRange(maxY, Parabola.gravity, 20480.0F);
        // The vertical term grows with time squared, so at 20480 units its magnitude is enormous
        // and bottom ends up at the portrait screen height.
        float downRange = Parabola.calcVerticalRange(minY, Parabola.gravity, 20480.0F);
        float sideRange = Parabola.calcHorizontalRange(maxX, Parabola.horizontalAccel, 20480.0F);
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        float left = max(centerX - Math.abs(sideRange), 0.0f);
        float right = min(centerX + Math.abs(sideRange), Variables.screenWidthForPortrait);
        float top = max(centerY - Math.abs(upRange), 0.0f);
        float bottom = min(centerY + Math.abs(downRange), Variables.screenHeightForPortrait);
        rect.left = (int) Math.floor(left);
        rect.right = (int) Math.ceil(right);
        rect.top = (int) Math.floor(top);
        rect.bottom = (int) Math.ceil(bottom);
        return rect;
    }

    /*
     * 清除原来数据
     */
    private void clearData() {
        maxX = 0f;
        maxY = 0f;
        minY = 0f;
        rect = null;
    }

    /**
     * Returns value, or limit when value exceeds it.
     */
    private static float min(float value, float limit) {
        if (value > limit) {
            return limit;
        }
        return value;
    }

    /**
     * 当f小于0时，则当0处理
     */
    private static float max(float value, float lower) {
        // Reads only value and clamps it at zero, which matches the lower bound of 0 that both
        // callers pass.
        if (value > 0.0f) {
            return value;
        }
        return 0.0f;
    }

    @Override
    public final Particle[][] createParticles(Rect bounds) {
        // Copies the bounds so that later changes to the caller's Rect do not move the particle
        // area.
        this.bounds = new Rect(bounds);
        int width = bounds.width();
        int height = bounds.height();
        Random random = new Random();
        // Integer division drops partial cells: a 130×90 area gives 3 columns and 2 rows, and the
        // leftover pixels get no particle.
        int columns = width / cellSize;
        int rows = height / cellSize;
        int color = Color.argb(191, 0, 0, 0);

        // With zero rows there is no grid[0] to read, so the column comparison is guarded.
        if (grid == null || rows != grid.length || (rows > 0 && columns != grid[0].length)) {
            grid = new RecfParticeNew[rows][columns];
        }
        clearData();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                grid[row][column] = initParticle(grid[row][column], color, random,
                        bounds.left + column * cellSize, bounds.top + row * cellSize);
            }
        }
        // The factory keeps this array and refills it on the next call that has the same grid
        // size.
        return grid;
    }
}
