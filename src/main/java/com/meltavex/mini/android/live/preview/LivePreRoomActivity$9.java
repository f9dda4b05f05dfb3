package com.meltavex.mini.android.live.preview;

import android.text.TextUtils;

/**
 * Runs on the background thread that LivePreHandler starts for message 3. It asks
 * LivePreCameraManager for a new photo path, stores it in capturedPhotoPath and has the camera
 * manager save the photo there.
 */
class LivePreRoomActivity$9 implements Runnable {
    final LivePreRoomActivity activity;

    LivePreRoomActivity$9(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    public void run() {
        LivePreRoomActivity preRoomActivity = this.activity;
        LivePreCameraManager manager = this.activity.cameraManager;
        preRoomActivity.capturedPhotoPath = LivePreCameraManager.createPhotoPath();
        // The && stops savePhoto from running on an empty path. The upload is posted to the UI
        // thread only when saving returns true; otherwise nothing happens.
        if (!TextUtils.isEmpty(this.activity.capturedPhotoPath) && this.activity.cameraManager.savePhoto(this.activity.capturedPhotoPath)) {
            this.activity.runOnUiThread(new LivePreRoomActivity$9$1(this));
        }

    }
}
