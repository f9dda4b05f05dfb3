/*
 * Contract for a live-call object: an event callback, registration, starting, answering, rejecting
 * and stopping calls, a window rectangle, network and lifecycle notices, and camera switching.
 */
package com.meltavex.mini.android.live.livecall;

public interface ILiveCaller {
    void setCallback(OnKSYLiveCallerCallback onKSYLiveCallerCallback);

    void register();
    void unregister();
    boolean isRegistered();

    boolean stopCall2();
    boolean answerCall2();
    boolean rejectCall2();

    boolean isOnCalling();

    LiveCallConfig.LiveCallWinRect getWinRect();

    void onNetAvailable();
    void onNetUnavailable();

    boolean startCall2(String remoteId);

    void onDestroy();
    void onPause();
    void onResume();

    void switchCamera();
}
