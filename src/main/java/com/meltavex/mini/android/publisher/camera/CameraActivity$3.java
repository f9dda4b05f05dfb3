/*
 * Listens for layout passes and, the first time previewReady is set, slides the top view up and
 * the bottom view down by the same distance over 800 ms to uncover the preview.
 */
package com.meltavex.mini.android.publisher.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class CameraActivity$3 implements ViewTreeObserver.OnGlobalLayoutListener {
    final CameraActivity activity;

    CameraActivity$3(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    public void onGlobalLayout() {
        int height;
        if (this.activity.previewReady) {
            // The flag is cleared before animating so later layout passes, which keep calling this
            // listener, do not restart the animation.
            this.activity.previewReady = false;
            // A height of 0 means the top view has not been measured yet, so a distance is
            // estimated instead.
            if (this.activity.topAnimView.getHeight() == 0) {
                // Half the portrait screen height plus the value Methods.dpToPx gives for 85; with
                // a 1920 px screen and 255 px from that call, the distance is 1215.
                height = (Variables.screenHeightForPortrait / 2) + Methods.dpToPx(85);
            } else {
                height = this.activity.topAnimView.getHeight();
            }
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(this.activity.topAnimView, "translationY", new float[]{0.0f, (float) (-height)});
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(this.activity.bottomAnimView, "translationY", new float[]{0.0f, (float) height});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(topAnimator, bottomAnimator);
            animatorSet.setDuration(800);
            animatorSet.addListener(new CameraActivity$3$1(this));
            animatorSet.start();
        }
    }
}
