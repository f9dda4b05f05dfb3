/*
 * Reacts to the camera manager's three events: preview start, picture taken and photo save.
 * Preview start resets the controls and applies the flash mode for the current camera side;
 * picture taken either shows the confirm view or saves at once; save done stores the results and
 * may move on to the next screen. That last step is shared with the shutter animation listener,
 * and whichever of the two runs once isCapturing and previewFlag are both true calls onSaveSuccess
 * and goNext.
 */
package com.meltavex.mini.android.publisher.camera;

import android.os.Build;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

class CameraActivity$4 implements CameraManager$CameraListener {
    final CameraActivity activity;
    /**
     * Set once and never cleared, so the delayed extra focus happens at most once for this
     * listener.
     */
    private boolean retriedFocus;

    CameraActivity$4(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
        this.retriedFocus = false;
    }

    @Override
    public final void onSaveDone(boolean success, ArrayList<PhotoInfoModel> photos) {
        // A failed save and a null photo list are both treated as failure.
        if (!success || photos == null) {
            CameraActivity.onSaveFailed(this.activity);
            return;
        }
        this.activity.photoInfoList = photos;
        // Without the photo effect the save itself completes the capture and nothing waits on the
        // shutter animation.
        if (!this.activity.needPhotoEffect) {
            CameraActivity.onSaveSuccess(this.activity);
            return;
        }
        Methods.log("onSaveDone  shutterAnimDone = " + CameraActivity.isCapturing + " needGoNext = " + this.activity.previewFlag);
        // If the shutter animation has not ended yet, nothing happens here; the animation-end
        // listener later sets isCapturing and runs the same success path.
        if (CameraActivity.isCapturing && this.activity.previewFlag) {
            CameraActivity.onSaveSuccess(this.activity);
            CameraActivity.goNext(this.activity, false);
        }
    }

    @Override
    public final void onPreviewStarted() {
        // Grid mode index 0 shows the grid overlay, any other index hides it.
        if (this.activity.gridModeIndex == 0) {
            this.activity.gridCover.setVisibility(View.VISIBLE);
        } else {
            this.activity.gridCover.setVisibility(View.INVISIBLE);
        }
        this.activity.confirmView.setVisibility(View.GONE);
        this.activity.backButton.setVisibility(View.VISIBLE);
        this.activity.layoutRoot.setVisibility(View.VISIBLE);
        this.activity.shutterButton.setEnabled(true);
        // Facing mode 1 always uses the first flash mode and hides the focus ring, ignoring the
        // user's flash choice; mode 0 applies the chosen flash mode and its icon.
        if (this.activity.facingModes[this.activity.facingModeIndex] == 1) {
            this.activity.cameraManager.setFlashMode(this.activity.flashModes[0]);
            this.activity.flashButton.setImageResource(this.activity.flashIcons[0]);
            this.activity.focusRing.setVisibility(View.GONE);
        } else if (this.activity.facingModes[this.activity.facingModeIndex] == 0) {
            this.activity.cameraManager.setFlashMode(this.activity.flashModes[this.activity.flashModeIndex]);
            this.activity.flashButton.setImageResource(this.activity.flashIcons[this.activity.flashModeIndex]);
            // on this model, focus once more after a delay when the flash is on or auto
            if (Build.MODEL.equals("SM-G9006V") && !this.retriedFocus && ("on".equals(this.activity.flashModes[this.activity.flashModeIndex]) || "auto".equals(this.activity.flashModes[this.activity.flashModeIndex]))) {
                this.retriedFocus = true;
                // Posted on the application handler after 1000 ms, the runnable calls autoFocus
                // again.
                RenrenApplication.getApplicationHandler().postDelayed(new CameraActivity$4$1(this), 1000L);
            }
        }
    }

    @Override
    public final void onPictureTaken() {
        Methods.log("onPictureTaken()!!");
        // The shutter is marked done before either branch, so both confirm and direct-save paths
        // see it.
        CameraActivity.onShutterDone(this.activity, true);
        // With confirmation on, the capture controls are hidden and the confirm view is shown, and
        // saving waits for the user; otherwise the photo is saved right away.
        if (this.activity.showConfirm) {
            this.activity.backButton.setVisibility(View.GONE);
            this.activity.gridCover.setVisibility(View.INVISIBLE);
            this.activity.gridCover.setVisibility(View.GONE);
            this.activity.layoutRoot.setVisibility(View.GONE);
            this.activity.confirmView.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.savePhoto(this.activity.needPhotoEffect);
    }
}
