/*
 * Relays call-engine events to the viewer-side connection helper. onEvent maps each event id to a
 * helper step: hanging up, resetting, marking the call started, or completing and accepting an
 * incoming call. It reads and writes the helper's shared fields through the your reference. Events
 * 3, 5 and 7 also ask the server to close the line, and the two nested response handlers only log
 * a failure, on the UI thread. The helper creates one of these for each call engine and attaches
 * it with setCallback before register.
 */
package com.meltavex.mini.android.live.liveconnection;

import android.app.Activity;

import com.meltavex.mini.android.live.livecall.OnKSYLiveCallerCallback;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveConnectionHelperForViewer$20 implements OnKSYLiveCallerCallback {
    final LiveConnectionHelperForViewer your;

    LiveConnectionHelperForViewer$20(LiveConnectionHelperForViewer your) {
        this.your = your;
    }

    /**
     * Event 1 is handled in the trailing else branch; every other id goes through the switch, and
     * ids not listed there are ignored.
     */
    @Override // com.meltavex.mini.android.live.livecall.OnKSYLiveCallerCallback
    public final void onEvent(int eventID, Object... args) {
        if (eventID != 1) {
            switch (eventID) {
                case 0:
                case 2:
                    LogMonitor.INSTANCE.log("client liveCaller register failed");
                    your.hangUpConnection();
                    return;
                case 3:
                case 5:
                    LogMonitor.INSTANCE.log("client liveCaller stop");
                    // resetConnection runs first but leaves roomId, hostId and mUserId untouched,
                    // so closeLine still carries the right ids; here null is passed where the end
                    // dialog passes "client".
                    your.resetConnection(true);
                    LiveRoomService.closeLine((int) your.roomId, (int) your.hostId, (int) your.mUserId, new StopCloseLineResponse(), null, false);
                    return;
                case 4:
                    LogMonitor.INSTANCE.log("client liveCaller start");
                    if (your.operateListener != null) {
                        your.operateListener.onConnectStarted();
                        // Recording that onConnectStarted fired lets resetConnection send the
                        // matching onConnectEnded later, then clear the flag.
                        your.listenerNotified = true;
                    }
                    your.updateConnectStatus(1);
                    return;
                case 6:
                    LogMonitor.INSTANCE.log("client liveCaller in coming");
                    // onConnectSuccess sets the flags, the connect item and guide step 3 before
                    // the accept request is sent with isAuto false.
                    your.onConnectSuccess();
                    your.acceptConnection(false);
                    return;
                case 7:
                    Methods.showToast("抱歉，您的网络状况差，无法继续连线", false);
                    LogMonitor.INSTANCE.log("client liveCaller break");
                    your.resetConnection(true);
                    LiveRoomService.closeLine((int) your.roomId, (int) your.hostId, (int) your.mUserId, new BreakCloseLineResponse(), null, false);
                    return;
                default:
                    return;
            }
        } else if (your.liveCaller != null && !your.liveCaller.isOnCalling()) {
            your.showGuideView(2, false);
            LogMonitor.INSTANCE.log("client liveCaller register success");
        }
    }

    /**
     * Reply to the close-line call after a stop event; a transport error, a null body or a false
     * flag counts as failure and is only logged, and success needs no action because the helper is
     * already reset.
     */
    class StopCloseLineResponse implements INetResponse {
        @Override
        // com.meltavex.mini.net.INetResponse
        public final void onResponse(INetRequest iNetRequest, JsonValue jasonValue) {
            JsonObject jasonObject = (JsonObject) jasonValue;
            // The null check sits before getBool, so short-circuit evaluation keeps a null body
            // away from it.
            boolean failed = !LiveMethods.noError(iNetRequest, jasonObject) || jasonObject == null || !jasonObject.getBool("flag");
            if (failed) {
                ((Activity) your.mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        LogMonitor.INSTANCE.log("passive close connection failed");
                    }
                });
            }
        }
    }

    class BreakCloseLineResponse implements INetResponse {
        @Override
        // com.meltavex.mini.net.INetResponse
        public final void onResponse(INetRequest iNetRequest, JsonValue jasonValue) {
            JsonObject jasonObject = (JsonObject) jasonValue;
            boolean failed = !LiveMethods.noError(iNetRequest, jasonObject) || jasonObject == null || !jasonObject.getBool("flag");
            if (failed) {
                ((Activity) your.mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        LogMonitor.INSTANCE.log("passive close connection failed");
                    }
                });
            }
        }
    }


}
