/*
 * Computes a point on a thrown-object path from a start point. Horizontal motion uses a constant
 * deceleration and stops updating once the speed would reach zero. Vertical motion is subtracted
 * from the start, so upward speed moves the point up on screen. computePosition writes into and
 * returns one shared array.
 */
package com.meltavex.mini.android.live.activity;

public class Parabola {
    public boolean reversed = false;
    public float[] position;
    public float gravity = -9.8F;
    public float accelerationX = -2.0F;


    public float initialVelocityX = 0.0F;
    public float initialVelocityY = 0.0F;
    public float startX = 0.0F;
    public float startY = 0.0F;

    public Parabola(float startX, float startY, boolean reversed, float initialVelocityX, float initialVelocityY) {
	this.startX = startX;
	this.startY = startY;
	this.reversed = reversed;
	this.initialVelocityX = initialVelocityX;
	this.initialVelocityY = initialVelocityY;
	this.position = new float[2];
	this.position[0] = this.startX;
	this.position[1] = this.startY;
    }

    public final float[] computePosition(float time) {
	float f2;
	// A horizontal offset applies only while vx + ax*t stays positive. For example, vx=20 with
	// ax=-2 moves until just before t=10, with the offset nearing 20*10 - 2*100/2 = 100.
	if ((time > 0.0F)
		&& (this.initialVelocityX + this.accelerationX * time > 0.0F)) {
	    f2 = this.initialVelocityX * time + (float) (this.accelerationX * Math.pow(time, 2.0D) / 2.0D);
	} else {
	    f2 = 0.0F;
	}
	// For example, vy=50 at t=2 gives 100 - 9.8*4/2 = 80.4, which is taken from startY.
	float f3 = this.initialVelocityY * time + (float) (this.gravity * Math.pow(time, 2.0D) / 2.0D);
	// reversed flips only the horizontal direction.
	if (this.reversed) {
	    // A zero offset leaves x at its previous value, so the point holds its last x instead of
	    // snapping back to startX.
	    if (f2 > 0.0F) {
		this.position[0] = (this.startX - f2);
	    }
	    this.position[1] = (this.startY - f3);
	} else {
	    if (f2 > 0.0F) {
		this.position[0] = (this.startX + f2);
	    }
	    this.position[1] = (this.startY - f3);
	}
	return this.position;
    }
}
