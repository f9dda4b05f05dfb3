/*
 * Splits the target bounds into a grid of 30 px cells and creates one particle per cell. Each
 * particle is coloured by sampling the bitmap at the matching cell corner. Each gets a parabola
 * whose sideways speed grows with distance from the centre of the bounds and whose upward speed is
 * 80 minus that, both with random jitter. Each also gets a random size, delay, shape and set of
 * triangle offsets. The result is indexed [row][column].
 */
package com.meltavex.mini.android.live.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.lang.reflect.Array;
import java.util.Random;

public class RecfParticleNewFactory extends ParticleFactory {
    private static final String TAG = "RecfParticleNewFactory";

    /**
     * Cell side in screen pixels; its half, 15, locates each cell's centre.
     */
    private static int PARTICLE_SIZE = 30;
    private static float SCALE = 1.4F;
    private Rect bounds;

    /**
     * Same per-particle setup as the loop in createParticles, at a position the caller supplies;
     * it reads bounds, so createParticles must have set them first.
     */
    private RecfParticeNew createParticle(int color, Random random, float x, float y) {
	RecfParticeNew particle = new RecfParticeNew(color, x, y);

	boolean reversed = !(x + PARTICLE_SIZE / 2 >= this.bounds
		.centerX() - this.bounds.width() % PARTICLE_SIZE / 2);

	float velocityX = Math.abs(this.bounds.centerX() - x
		- PARTICLE_SIZE / 2)
		* 40.0F / (this.bounds.width() >> 2)
		+ 20.0F
		* (random.nextFloat() - 0.5F);

	float velocityY = 80.0F - velocityX;

	velocityY += 40.0F * (random.nextFloat() - 0.5F);

	new StringBuilder("x: ").append(velocityX).append(" y: ").append(velocityY);

	particle.length = (random.nextFloat() * 40.0F);

	particle.parabola = new Parabola(
		particle.positionX, particle.positionY,
		reversed, velocityX, velocityY);

	particle.alpha = 1.0F;
	particle.delay = (0.14F * random.nextFloat());

	particle.type = random.nextInt(3);
	particle.pathX1 = ((RecfParticeNew.random.nextFloat() - 0.5F)
		* particle.length * 5.0F);
	particle.pathY1 = ((RecfParticeNew.random.nextFloat() - 0.5F)
		* particle.length * 5.0F);
	particle.pathX2 = ((RecfParticeNew.random.nextFloat() - 0.5F)
		* particle.length * 5.0F);
	particle.pathY2 = ((RecfParticeNew.random.nextFloat() - 0.5F)
		* particle.length * 5.0F);
	return particle;
    }

    @Override
    public final Particle[][] createParticles(Bitmap bitmap, Rect rect) {
	// Copied, so the centre and width used for every particle stay fixed even if the caller
	// changes rect.
	this.bounds = new Rect(rect);
	int i = rect.width();
	int j = rect.height();
	Random random = new Random();
	// Example: bounds of 300x150 give 10 columns and 5 rows, and leftover pixels are dropped.
	// Bounds under 30 px in either side still get one cell on that side.
	int k = Math.max(1, i / PARTICLE_SIZE);
	int m = Math.max(1, j / PARTICLE_SIZE);
	// Bitmap cells are sized apart from screen cells, so the bitmap is sampled in proportion; for
	// example, a 600 px wide bitmap over 10 columns is sampled every 60 px.
	int n = bitmap.getWidth() / k;
	int cellHeight = bitmap.getHeight() / m;
	Particle[][] arrayOfRecfParticle = (Particle[][]) java.lang.reflect.Array.newInstance(
		com.meltavex.mini.android.live.activity.Particle.class,
		new int[] { m, k });
	for (int row = 0; row < m; row++)
	    for (int col = 0; col < k; col++) {
		// Samples the top-left pixel of each bitmap cell; the floored cell size keeps col*n below
		// the bitmap width.
		int pixel = bitmap.getPixel(col * n, row * cellHeight);

		float x = rect.left + col * PARTICLE_SIZE;
		float y = rect.top + row * PARTICLE_SIZE;

		Particle[] arrayOfRecfParticleNew = arrayOfRecfParticle[row];

		RecfParticeNew particle = new RecfParticeNew(pixel, x, y);

		// Cells whose centre lies left of the centre line, shifted by half the leftover width, fly
		// left. With bounds 0..300, a cell at x=120 has centre 135 < 150, so it is reversed.
		boolean reversed = !(x + PARTICLE_SIZE / 2 >= this.bounds
			.centerX() - this.bounds.width() % PARTICLE_SIZE / 2);

		// 40 speed units per quarter-width of distance. With width 300 (a quarter is 75), that
		// centre is 15 px from 150, giving 15 * 40 / 75 = 8, plus jitter in [-10, 10).
		float velocityX = Math.abs(this.bounds.centerX() - x
			- PARTICLE_SIZE / 2)
			* 40.0F / (this.bounds.width() >> 2)
			+ 20.0F
			* (random.nextFloat() - 0.5F);

		// Outer cells get more sideways and less upward speed; the example's 8 leaves 72 before
		// ±20 jitter.
		float velocityY = 80.0F - velocityX;

		velocityY += 40.0F * (random.nextFloat() - 0.5F);

		new StringBuilder("x: ").append(velocityX).append(" y: ").append(velocityY);

		// A length in [0, 40) sets the square and rectangle size and the triangle spread.
		particle.length = (random.nextFloat() * 40.0F);

		particle.parabola = new Parabola(
			particle.positionX, particle.positionY,
			reversed, velocityX, velocityY);

		particle.alpha = 1.0F;
		particle.delay = (0.14F * random.nextFloat());

		// Gives 0, 1 or 2, the three shapes that RecfParticeNew draws.
		particle.type = random.nextInt(3);
		particle.pathX1 = ((RecfParticeNew.random.nextFloat() - 0.5F)
			* particle.length * 5.0F);
		particle.pathY1 = ((RecfParticeNew.random.nextFloat() - 0.5F)
			* particle.length * 5.0F);
		particle.pathX2 = ((RecfParticeNew.random.nextFloat() - 0.5F)
			* particle.length * 5.0F);
		particle.pathY2 = ((RecfParticeNew.random.nextFloat() - 0.5F)
			* particle.length * 5.0F);

		arrayOfRecfParticleNew[col] = particle;
	    }
	return arrayOfRecfParticle;
    }
}
