/*
 * Callback that receives each upload bitrate value sampled from the streamer.
 */
package com.meltavex.mini.android.videochat.recorder;

public interface KSYFCRecorderMonitor$OnFCRecUploadListener {
    public void onSpeedUpdate(long speed);
}
