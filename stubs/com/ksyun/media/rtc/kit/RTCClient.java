/*
 * Stand-in for the KSY co-streaming SDK (com.ksyun.media.rtc.kit; a device and a call server that
 * no registry serves): a plain stand-in. The call client, with a small in-process call exchange
 * in place of the call server: registerRTC makes the client known by the uid of setRTCAuthInfo and
 * reports registered (event 1); unRegisterRTC ends its call and reports unregistered (event 2,
 * reason 0). startCall(remoteId) rings the client registered as remoteId (event 5, with the
 * caller's uid), or fails to start (error -3) when none is free; the callee's answerCall starts
 * the call on both sides (event 3); stopCall on either side, or rejectCall on the ringing one,
 * stops it on both (event 4, reason 200). Events are posted to the main thread.
 */
package com.ksyun.media.rtc.kit;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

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
    public static final int RTC_EVENT_CALL_COMMING = 5;
    public static final int RTC_ERROR_STARTED_FAILED = -3;
    /** The reason of a call stopped normally. */
    public static final int RTC_STOP_REASON_NORMAL = 200;

    /** The exchange: the registered clients by uid. */
    private static final Map<String, RTCClient> EXCHANGE = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RTCEventChangedListener eventListener;
    private RTCErrorListener errorListener;
    private String uid;
    private boolean registered;
    /** The other side of the call ringing or going on; ringing ends when the callee answers. */
    private RTCClient peer;
    private boolean ringing;

    public void setRTCEventListener(RTCEventChangedListener listener) {
        eventListener = listener;
    }

    public void setRTCErrorListener(RTCErrorListener listener) {
        errorListener = listener;
    }

    public void setRTCAuthInfo(String authUri, String authString, String uid) {
        this.uid = uid;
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
        synchronized (EXCHANGE) {
            registered = true;
            EXCHANGE.put(uid, this);
        }
        event(RTC_EVENT_REGISTED, null);
    }

    public void unRegisterRTC() {
        if (registered) {
            stopCall();
            synchronized (EXCHANGE) {
                registered = false;
                EXCHANGE.remove(uid, this);
            }
            event(RTC_EVENT_UNREGISTED, Integer.valueOf(0));
        }
    }

    public void startCall(String remoteId) {
        RTCClient callee;
        synchronized (EXCHANGE) {
            callee = EXCHANGE.get(remoteId);
            if (callee == null || callee == this || callee.peer != null || peer != null) {
                callee = null;
            } else {
                peer = callee;
                callee.peer = this;
                callee.ringing = true;
            }
        }
        if (callee == null) {
            mainHandler.post(() -> {
                if (errorListener != null) {
                    errorListener.onError(RTC_ERROR_STARTED_FAILED, 0);
                }
            });
            return;
        }
        callee.event(RTC_EVENT_CALL_COMMING, uid);
    }

    public void answerCall() {
        RTCClient caller;
        synchronized (EXCHANGE) {
            if (peer == null || !ringing) {
                return;
            }
            ringing = false;
            caller = peer;
        }
        event(RTC_EVENT_STARTED, null);
        caller.event(RTC_EVENT_STARTED, null);
    }

    public void rejectCall() {
        if (ringing) {
            stopCall();
        }
    }

    public void stopCall() {
        RTCClient other;
        synchronized (EXCHANGE) {
            other = peer;
            if (other == null) {
                return;
            }
            peer = other.peer = null;
            ringing = other.ringing = false;
        }
        event(RTC_EVENT_STOPPED, Integer.valueOf(RTC_STOP_REASON_NORMAL));
        other.event(RTC_EVENT_STOPPED, Integer.valueOf(RTC_STOP_REASON_NORMAL));
    }

    private void event(final int event, final Object data) {
        mainHandler.post(() -> {
            if (eventListener != null) {
                eventListener.onEventChanged(event, data);
            }
        });
    }
}
