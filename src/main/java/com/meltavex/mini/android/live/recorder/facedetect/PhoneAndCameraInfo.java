/*
 * Holds the camera rotation, the phone orientation and a front-camera flag. The getters are
 * private, so other classes can only set these values.
 */
package com.meltavex.mini.android.live.recorder.facedetect;

/**
 * 摄像机信息
 */
public class PhoneAndCameraInfo {

    /**
     * 相机拍摄方向
     */
    private int rotation;
    /**
     * 手机的固定方向
     */
    private int orientation;
    /**
     * 是否打开前置摄像头
     */
    private boolean enabled;

    private int getRotation() {
        return this.rotation;
    }

    private int getOrientation() {
        return this.orientation;
    }

    private boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
