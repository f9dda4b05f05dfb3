/*
 * Stand-in for the KSY co-streaming SDK (com.ksyun.media.rtc.kit; a device and a call server that
 * no registry serves): a plain stand-in. The call client: with no call server, it reports
 * registered (event 1) for registerRTC, unregistered (event 2, reason 0) for unRegisterRTC,
 * started (event 3) for startCall and answerCall, and stopped (event 4, reason 200) for stopCall,
 * each posted to the main thread; no call ever comes in.
 */
package com.ksyun.media.rtc.kit;

import android.os.Handler;
import android.os.Looper;

public class RTCClient {
    public interface RTCErrorListener {
        void onError(int error, int type);
    }

    public interface RTCEventChangedListener {
        void onEventChanged(int event, Object data);
    }

    public static final int RTC_EVENT_REGISTED = 1;
    public static final int RTC_EVENT_UNREGISTED = 2;
    public static final int RTC_EVENT_STARTED = 3;
    public static final int RTC_EVENT_STOPPED = 4;
    /** The reason of a call stopped normally. */
    public static final int RTC_STOP_REASON_NORMAL = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RTCEventChangedListener eventListener;
    private RTCErrorListener errorListener;
    private boolean registered;
    private boolean calling;

    public void setRTCEventListener(RTCEventChangedListener listener) {
        eventListener = listener;
    }

    public void setRTCErrorListener(RTCErrorListener listener) {
        errorListener = listener;
    }

    public void setRTCAuthInfo(String authUri, String authString, String uid) {
    }

    public void setRTCUniqueName(String uniqueName) {
    }

    public void setRTCResolutionScale(float scale) {
    }

    public void setRTCFps(int fps) {
    }

    public void setRTCKVideoBitrate(int kBitrate) {
    }

    public void registerRTC() {
        registered = true;
        event(RTC_EVENT_REGISTED, null);
    }

    public void unRegisterRTC() {
        if (registered) {
            registered = false;
            calling = false;
            event(RTC_EVENT_UNREGISTED, Integer.valueOf(0));
        }
    }

    public void startCall(String remoteId) {
        calling = true;
        event(RTC_EVENT_STARTED, null);
    }

    public void answerCall() {
        calling = true;
        event(RTC_EVENT_STARTED, null);
    }

    public void rejectCall() {
    }

    public void stopCall() {
        if (calling) {
            calling = false;
            event(RTC_EVENT_STOPPED, Integer.valueOf(RTC_STOP_REASON_NORMAL));
        }
    }

    private void event(final int event, final Object data) {
        mainHandler.post(() -> {
            if (eventListener != null) {
                eventListener.onEventChanged(event, data);
            }
        });
    }
}
