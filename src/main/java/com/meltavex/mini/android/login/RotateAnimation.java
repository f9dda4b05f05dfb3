/*
 * Animation that flips a view around its vertical axis through an android.graphics.Camera,
 * pivoting on a fixed centre point. Each frame maps interpolated time to an angle, folds the
 * second half back by 180 degrees, and writes the camera's rotation into the frame's matrix.
 * initialize must run before any frame is applied, since it creates the Camera.
 */
package com.meltavex.mini.android.login;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotateAnimation extends Animation {

    private final float centerX;
    private final float centerY;
    private final boolean reverse;
    private static float sCameraDepth = 310;
    /**
     * Default duration in milliseconds, applied by the constructor.
     */
    private static long sDuration = 800;
    private static boolean sUseCamera = true;
    private Camera camera;
    private static boolean DEBUG = false;
    private static boolean sReverseFlag = false;
    private RotateAnimation$InterpolatedTimeListener timeListener;

    private RotateAnimation(float centerX, float centerY, boolean reverse) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
        setDuration(sDuration);
    }

    private void setTimeListener(RotateAnimation$InterpolatedTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        float fromDegrees = 0f;
        float toDegrees = 0f;
        // With reverse the angle goes from 0 to 180 degrees; otherwise it goes from 360 to 180,
        // which is also half a turn.
        if(reverse){
            fromDegrees = 0.0F;
            toDegrees = 180;
        } else if (reverse) {
            fromDegrees = 0.0F;
            toDegrees = 0.0F;
        }else{
            fromDegrees = 360F;
            toDegrees = 180F;
        }
        float degrees = interpolatedTime * (toDegrees - fromDegrees) + fromDegrees;
        // In the second half the view is turned back by half a revolution
        if (interpolatedTime > 0.5f) {
            // Example with reverse: t=0.75 gives 135 and then -45, and t=1 gives 0, so the view
            // ends facing forward.
            degrees = degrees - 180.f;
        }
        float centerX = this.centerX;
        float centerY = this.centerY;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();
        camera.save();
        camera.translate(0.0F, 0.0F, 0.0F);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Camera rotates about the origin, so shifting by minus the centre before and back after
        // makes (centerX, centerY) the pivot.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
