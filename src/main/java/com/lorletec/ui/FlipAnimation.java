/*
 * Flips a FlipTextSwitcher child around its horizontal center line with a 3D camera rotation about
 * the X axis, sliding it vertically at the same time. The camera and pivot are only created in
 * initialize, which the animation framework calls before applyTransformation. The forward flag
 * picks the slide direction, and exiting picks whether the slide ends or starts at the center.
 */
package com.lorletec.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class FlipAnimation extends Animation {
	private float fromDegrees;
	private float toDegrees;

	private boolean exiting;
	private boolean forward;

	private float pivotX;
	private float pivotY;

	private Camera camera;
	private FlipTextSwitcher owner;

	public FlipAnimation(FlipTextSwitcher owner, float fromDegrees, float toDegrees, boolean exiting, boolean bForward) {
		this.owner = owner;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.exiting = exiting;
		this.forward = bForward;
	}

	protected final void applyTransformation(float timer, Transformation t) {
		// Linear in the interpolated time. For example, from -90 to 0 at time 0.5 gives -45
		// degrees.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * timer);
		float f1 = pivotX;
		float f2 = pivotY;
		Camera camera = this.camera;
		int ford = (forward ? 1 : -1);
		Matrix matrix = t.getMatrix();

		camera.save();
		if (exiting) {
			// With exiting true the offset runs from -pivotY to 0, and otherwise from 0 to pivotY,
			// in each case multiplied by the direction sign.
			camera.translate(0, ford * pivotY * (timer - 1), 0);
		} else {
			camera.translate(0, ford * pivotY * (timer), 0);
		}
		camera.rotateX(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Moving the pivot to the origin first and then back makes the rotation turn about the
		// view's center, not its top-left corner.
		matrix.preTranslate(-f1, -f2);
		matrix.postTranslate(f1, f2);
	}

	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
		// The pivot comes from the owner's size, not from the width and height passed in. Integer
		// division truncates it, so a height of 45 gives a pivot of 22.
		pivotY = (owner.getHeight() / 2);
		pivotX = (owner.getWidth() / 2);
	}
}
