/*
 * Runs a single extra autofocus on the activity's camera manager, posted with a delay from the
 * camera listener.
 */
package com.meltavex.mini.android.publisher.camera;

class CameraActivity$4$1 implements Runnable {
    private CameraActivity$4 parentListener;

    CameraActivity$4$1(CameraActivity$4 parentListener) {
        this.parentListener = parentListener;
    }

    public void run() {
        this.parentListener.activity.cameraManager.autoFocus();
    }
}
