/*
 * Drives an RTC client through registration and calls, and turns its error and event callbacks
 * into numbered codes for a single OnKSYLiveCallerCallback. Subclasses supply the streamer, the
 * local view, the auth string and whether player mode applies. register parses the auth string,
 * sets the listeners and stream settings, and then calls registerRTC; its results come back
 * through onEventChanged and onError. Three flags, registering, registered and calling, are shared
 * across these paths, and a failed registration or auth failure schedules register again on
 * mHandler after 2000 ms. The call-control methods forward straight to the client and always
 * return true.
 */
package com.meltavex.mini.android.live.livecall;

import android.os.Handler;
import android.view.SurfaceView;

import com.ksyun.media.rtc.kit.KSYRtcStreamer;
import com.ksyun.media.rtc.kit.RTCClient;
import com.meltavex.mini.android.ui.view.LogMonitor;

public abstract class KSYLiveCaller implements RTCClient.RTCErrorListener, RTCClient.RTCEventChangedListener, ILiveCaller {
    private static final String RTC_SERVER_URL = "https://rtc.vcloud.ks-live.com:6001";
    private static final String TAG = "KSYLiveCaller";
    private OnKSYLiveCallerCallback callback;
    /**
     * Bound to the looper of the thread that constructs the object. It runs the delayed register
     * retries, and subclasses clear it on destroy.
     */
    protected Handler mHandler = new Handler();
    /**
     * calling tracks an active call. registering blocks overlapping register attempts. registered
     * is set to true only by a successful registration event.
     */
    private boolean calling = false;
    private boolean registering = false;
    private boolean registered = false;

    protected abstract String getAuthUrl();
    protected abstract SurfaceView getLocalView();
    protected abstract KSYRtcStreamer getStreamer();
    protected abstract boolean isPlayerMode();

    /**
     * Drops the event when no callback is set. Otherwise params are passed on as given, so the
     * number of params varies by code.
     */
    private void notifyCallback(int code, Object... params) {
        if (this.callback != null) {
            this.callback.onEvent(code, params);
        }
    }

    /**
     * Used for connect and server errors. It ends the call, puts the main screen back to 1 and
     * reports code 7 with no params.
     */
    private void resetCallState() {
        calling = false;
        getStreamer().setRTCMainScreen(1);
        notifyCallback(7);
    }

    /**
     * Clears registering in both cases. Success marks the object registered and reports code 1.
     * Failure reports code 2 with the reason and retries after 2000 ms. The retry is skipped if a
     * success arrived in the meantime.
     */
    private void onRegisterResult(boolean success, int reason) {
        registering = false;
        if (success) {
            registered = true;
            notifyCallback(1);
            return;
        }
        registered = false;
        notifyCallback(2, reason);
        // retry registration after a delay
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (!KSYLiveCaller.this.isRegistered()) {
                    KSYLiveCaller.this.register();
                }
            }
        }, 2000);
    }

    private void onUnregisterResult(int reason) {
        registered = false;
        if (isOnCalling()) {
            calling = false;
        }
        getStreamer().setRTCMainScreen(1);
        notifyCallback(8, reason);
    }

    /**
     * Success sets calling, picks main screen 2 in player mode or 1 otherwise, and reports code 4.
     * Failure clears calling and reports code 3 with the reason.
     */
    private void onStartResult(boolean success, int reason) {
        if (success) {
            calling = true;
            if (isPlayerMode()) {
                getStreamer().setRTCMainScreen(2);
            } else {
                getStreamer().setRTCMainScreen(1);
            }
            notifyCallback(4);
            return;
        }
        calling = false;
        notifyCallback(3, reason);
    }

    private void onAuthFailed() {
        registered = false;
        registering = false;
        notifyCallback(0);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                KSYLiveCaller.this.register();
            }
        }, 2000);
    }

    private void onCallStop(int reason) {
        calling = false;
        getStreamer().setRTCMainScreen(1);
        notifyCallback(reason == 200 ? 5 : 7, reason);
    }

    private void onIncomingCall(String remoteId) {
        if (isOnCalling()) {
            getStreamer().getRtcClient().rejectCall();
        }
        notifyCallback(6, remoteId);
    }

    private void onServiceError() {
        resetCallState();
    }

    @Override
    public final void setCallback(OnKSYLiveCallerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void register() {
        new StringBuilder("register authStr = ").append(getAuthUrl());
        // A call made while a registration is pending returns at once. The flag stays set until a
        // registration result, an error or an exception clears it.
        if (this.registering) {
            return;
        }
        this.registering = true;
        LogMonitor.INSTANCE.log("LiveCall register\nauthStr = " + getAuthUrl());
        LiveCallAuthUrlParser parser = new LiveCallAuthUrlParser(getAuthUrl());
        parser.parse();
        // An unparseable auth string aborts quietly: the flag is reset, but no callback code is
        // sent and no retry is scheduled.
        if (parser.isInvalid()) {
            this.registering = false;
            return;
        }
        new StringBuilder("register ").append(parser.toString());
        // The listeners are set before registerRTC so that its events reach this object. If
        // anything here throws, registering is cleared so a later register can try again, and
        // the callback gets code 0.
        try {
            getStreamer().setEnableAudioMix(true);
            getStreamer().getRtcClient().setRTCEventListener(this);
            getStreamer().getRtcClient().setRTCErrorListener(this);
            getStreamer().setRTCMainScreen(1);
            getStreamer().setRTCSubScreenRect(0.72f, 0.64f, 0.28f, 0.26f, 2);
            getStreamer().getRtcClient().setRTCAuthInfo(parser.getAuthUri(), parser.getAuthStr(), parser.getUid());
            getStreamer().getRtcClient().setRTCUniqueName(parser.getUniqname());
            // Outgoing RTC video settings: resolution scale 0.5, 15 fps and a video bitrate of 400
            // kbit/s.
            getStreamer().getRtcClient().setRTCResolutionScale(0.5f);
            getStreamer().getRtcClient().setRTCFps(15);
            getStreamer().getRtcClient().setRTCKVideoBitrate(400);
            getStreamer().getRtcClient().registerRTC();
        } catch (Throwable th) {
            this.registering = false;
            LogMonitor.INSTANCE.log("LiveCall register failed " + th);
            notifyCallback(0);
        }
    }

    /**
     * Clears registered right away instead of waiting for the unregistered event. registering is
     * left unchanged.
     */
    @Override
    public final void unregister() {
        LogMonitor.INSTANCE.log("LiveCall unRegister");
        getStreamer().getRtcClient().unRegisterRTC();
        this.registered = false;
    }

    @Override
    public final boolean isRegistered() {
        return this.registered;
    }

    @Override
    public final boolean stopCall2() {
        LogMonitor.INSTANCE.log("LiveCall stopCall");
        getStreamer().getRtcClient().stopCall();
        return true;
    }

    @Override
    public final boolean answerCall2() {
        LogMonitor.INSTANCE.log("LiveCall answerCall");
        getStreamer().getRtcClient().answerCall();
        return true;
    }

    @Override
    public final boolean rejectCall2() {
        LogMonitor.INSTANCE.log("LiveCall rejectCall");
        getStreamer().getRtcClient().rejectCall();
        return true;
    }

    @Override
    public final boolean isOnCalling() {
        new StringBuilder("isOnCalling = ").append(this.calling);
        LogMonitor.INSTANCE.log("LiveCall isOnCalling = " + this.calling);
        return this.calling;
    }

    @Override
    public final LiveCallConfig.LiveCallWinRect getWinRect() {
        return LiveCallConfig.getWinRect(getLocalView(), 0, 0);
    }

    /**
     * Network changes are only logged. No re-registration or reconnect happens here.
     */
    @Override
    public final void onNetAvailable() {
        LogMonitor.INSTANCE.log("LiveCall onNetAvailable");
    }

    @Override
    public final void onNetUnavailable() {
        LogMonitor.INSTANCE.log("LiveCall onNetUnavailable");
    }

    @Override
    public final boolean startCall2(String remoteId) {
        new StringBuilder("startCall remoteID = ").append(remoteId);
        LogMonitor.INSTANCE.log("LiveCall startCall remoteID = " + remoteId);
        getStreamer().getRtcClient().startCall(remoteId);
        return true;
    }

    /**
     * Stops an active call before unregistering. Pending retries on mHandler are not touched here;
     * both subclasses remove them after calling this.
     */
    @Override
    public void onDestroy() {
        LogMonitor.INSTANCE.log("LiveCaller onDestroy");
        if (isOnCalling()) {
            stopCall2();
        }
        if (this.registered) {
            unregister();
        }
    }

    /**
     * Maps client error codes. -5 and -4 reset the call state. -3 reports a failed start, and -2 a
     * failed registration, each with type as the reason. -1 clears both registration flags,
     * reports code 0 and schedules register again. Any other code is ignored.
     */
    @Override
    public void onError(int error, int type) {
        switch (error) {
            case -5:
                LogMonitor.INSTANCE.log("LiveCall onError RTC_ERROR_CONNECT_FAIL");
                resetCallState();
                return;
            case -4:
                LogMonitor.INSTANCE.log("LiveCall onError RTC_ERROR_SERVER_ERROR");
                resetCallState();
                return;
            case -3:
                new StringBuilder("onError RTC_ERROR_STARTED_FAILED ").append(type);
                LogMonitor.INSTANCE.log("LiveCall onError RTC_ERROR_STARTED_FAILED " + type);
                onStartResult(false, type);
                return;
            case -2:
                new StringBuilder("onError RTC_ERROR_REGISTED_FAILED ").append(type);
                LogMonitor.INSTANCE.log("LiveCall onError RTC_ERROR_REGISTED_FAILED " + type);
                onRegisterResult(false, type);
                return;
            case -1:
                LogMonitor.INSTANCE.log("LiveCall onError RTC_ERROR_AUTH_FAILED");
                this.registered = false;
                this.registering = false;
                notifyCallback(0);
                // Unlike the -2 path, this retry does not check isRegistered before calling
                // register.
                this.mHandler.postDelayed(new Runnable() {
                    public void run() {
                        KSYLiveCaller.this.register();
                    }
                }, 2000);
                return;
            default:
                return;
        }
    }

    @Override
    public void onEventChanged(int event, Object object) {
        // Events 1 and 3 are registration and call start. Event 2 and event 4 carry an Integer
        // reason in object, and event 5 carries the remote id.
        switch (event) {
            case 1:
                LogMonitor.INSTANCE.log("LiveCall onEventChanged RTC_EVENT_REGISTED");
                onRegisterResult(true, 0);
                return;
            case 2:
                // object must be an Integer here, or the cast throws.
                int reason = ((Integer) object).intValue();
                new StringBuilder("onEventChanged RTC_EVENT_UNREGISTED ").append(reason);
                LogMonitor.INSTANCE.log("LiveCall onEventChanged RTC_EVENT_UNREGISTED " + reason);
                // registering is left untouched. Any call is ended, main screen 1 is restored and
                // code 8 is reported with the reason.
                registered = false;
                if (isOnCalling()) {
                    calling = false;
                }
                getStreamer().setRTCMainScreen(1);
                notifyCallback(8, reason);
                return;
            case 3:
                LogMonitor.INSTANCE.log("LiveCall onEventChanged RTC_EVENT_STARTED");
                onStartResult(true, 0);
                return;
            case 4:
                int stopReason = ((Integer) object).intValue();
                new StringBuilder("onEventChanged RTC_EVENT_STOPPED ").append(stopReason);
                LogMonitor.INSTANCE.log("LiveCall onEventChanged RTC_EVENT_STOPPED " + stopReason);
                calling = false;
                getStreamer().setRTCMainScreen(1);
                // Example: a stopReason of 200 reports code 5, and any other value, such as 408,
                // reports code 7. The reason is passed with both.
                notifyCallback(stopReason == 200 ? 5 : 7, stopReason);
                return;
            case 5:
                new StringBuilder("onEventChanged RTC_EVENT_CALL_COMMING ").append(String.valueOf(object));
                LogMonitor.INSTANCE.log("LiveCall onEventChanged RTC_EVENT_CALL_COMMING " + object);
                // String.valueOf turns a null object into the text "null" instead of throwing.
                String remoteId = String.valueOf(object);
                // An incoming call that arrives during a call is rejected at the client. Code 6 is
                // still sent with the remote id, so the listener hears of it.
                if (isOnCalling()) {
                    getStreamer().getRtcClient().rejectCall();
                }
                notifyCallback(6, remoteId);
                return;
            default:
                return;
        }
    }

    @Override
    public final void switchCamera() {
        getStreamer().switchCamera();
    }
}
