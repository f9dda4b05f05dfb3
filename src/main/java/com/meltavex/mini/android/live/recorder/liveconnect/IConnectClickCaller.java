/*
 * Callbacks a live-connect view fires for mute, answering, camera switching, showing and hiding,
 * and per-item user-info and close clicks, plus the connection status values.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

public interface IConnectClickCaller {
    // Connection status values
    public static final int STATUS_INVALID = -1;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_END = 2;
    public static final int STATUS_OFFLINE = 5;
    public static final int STATUS_BUSY = 6;

    void onMuteChanged(boolean enabled);

    void onConnectViewHidden();

    void onAnswerCall();

    void onUserInfoClick(LiveConnectItem item);

    void onCloseClick(LiveConnectItem item);

    void onSwitchCamera();

    void onConnectViewShown();
}
