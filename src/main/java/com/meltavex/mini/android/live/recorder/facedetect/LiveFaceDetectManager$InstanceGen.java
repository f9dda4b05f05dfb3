/*
 * Holds the single manager instance, created when this holder class is first initialized.
 */
package com.meltavex.mini.android.live.recorder.facedetect;

/**
 * 单例持有者
 */
class LiveFaceDetectManager$InstanceGen {
    static LiveFaceDetectManager instance = new LiveFaceDetectManager((byte) 0);

    private LiveFaceDetectManager$InstanceGen() {
    }
}
