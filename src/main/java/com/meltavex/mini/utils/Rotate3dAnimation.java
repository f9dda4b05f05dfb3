/*
 * Animation that turns a view around the Y axis between two angles, using a Camera for the 3D
 * projection and a Z shift for depth. Each frame interpolates the angle, builds the camera matrix,
 * then shifts it so the turn pivots on (centerX, centerY). initialize must run before any frame,
 * since it creates the Camera.
 */
package com.meltavex.mini.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {

	private float fromDegrees;

	private float toDegrees;

	private float centerX;

	private float centerY;

	private float depthZ;

	private boolean reverse;

	private Camera camera;

	/**
	 * Leaves every angle, center and depth at zero and reverse false.
	 */
	public Rotate3dAnimation() {
	}

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX,
			float centerY, float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// Linear interpolation: from 0 to 90 degrees at time 0.5 gives 45.
		float degrees = fromDegrees
				+ (toDegrees - fromDegrees) * interpolatedTime;

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		camera.save();

		// With reverse, depth grows from 0 to depthZ over time; without it, depth starts at depthZ
		// and falls to 0.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime));
		}

		camera.rotateY(degrees);

		// Ending at 180 from a 90 start adds another half turn, for a full 360, so the face is
		// drawn unmirrored.
		if (degrees == 180 && fromDegrees == 90) {
			camera.rotateY(180);
		}

		camera.getMatrix(matrix);
		// restore pairs with save so the Z shift and rotation do not build up across frames.
		camera.restore();

		// The pivot is moved to the origin before the camera matrix and moved back afterwards, so
		// the turn is around the given center.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

}
