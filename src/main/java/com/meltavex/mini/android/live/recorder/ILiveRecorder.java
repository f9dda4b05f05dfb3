/*
 * Contract for a live-stream recorder that is prepared with an activity and a recorder context,
 * follows the activity's resume, pause and destroy, and controls the outgoing stream, camera,
 * audio and filters.
 */
package com.meltavex.mini.android.live.recorder;

import android.app.Activity;

import com.meltavex.mini.android.live.livecall.ILiveCaller;

public interface ILiveRecorder {
    boolean startStream();

    void stopStream();

    boolean isRecording();

    void setMuted(boolean muted);

    void onDestroy();


    void setCallback(OnLiveRecorderCallback callback);

    void prepare(Activity activity, ILiveRecorderContext context);

    void onResume();

    void onPause();

    void switchCamera();

    void setFilter2(LiveRecorderFilterType filterType);

    ILiveCaller getLiveCaller();

    float getCurrentBitrate();

}
