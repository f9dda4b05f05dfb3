/*
 * Camera callback for the pre-room preview. Only onPhotoTaken does anything: it sends message 3 to
 * the activity's handler, which starts a thread that saves the photo.
 */
package com.meltavex.mini.android.live.preview;

class LivePreRoomActivity$8 implements LivePreCameraManager.CameraListener {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$8(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreviewStarted() {
    }

    @Override
    public final void onPhotoTaken() {
        this.activity.mHandler.sendEmptyMessage(3);
    }

    @Override
    public final void onPreviewStopped() {
    }
}
