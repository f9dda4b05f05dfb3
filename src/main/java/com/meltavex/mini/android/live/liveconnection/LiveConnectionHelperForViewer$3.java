/*
 * Handles the positive button of the end-connection dialog. A click sends closeLine for the
 * current room, host and user with the "client" value, and CloseLineResponse turns the reply into
 * UI-thread work. On a true flag it stops the call engine when a call is active; on a false flag
 * or an error result it logs and shows a toast.
 */
package com.meltavex.mini.android.live.liveconnection;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveConnectionHelperForViewer$3 implements View.OnClickListener {
    final LiveConnectionHelperForViewer your;

    LiveConnectionHelperForViewer$3(LiveConnectionHelperForViewer your) {
        this.your = your;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        INetResponse response = new CloseLineResponse();

        LiveRoomService.closeLine((int) this.your.roomId, (int) this.your.hostId, (int) this.your.mUserId, response, "client", false);
    }

    class CloseLineResponse implements INetResponse {
        @Override
        // com.meltavex.mini.net.INetResponse
        public final void onResponse(INetRequest iNetRequest, JsonValue jasonValue) {
            JsonObject jasonObject = (JsonObject) jasonValue;
            // After a successful result a null body ends silently, with no log and no toast.
            if (LiveMethods.noError(iNetRequest, jasonObject)) {
                if (jasonObject == null) {
                    return;
                } else {
                    // The flag is read on the delivering thread and captured as final so the
                    // posted Runnable can use it.
                    final boolean flag = jasonObject.getBool("flag");
                    ((Activity) your.mContext).runOnUiThread(new Runnable() {
                        public void run() {
                            if (flag) {
                                LogMonitor.INSTANCE.log("active close connection succeed");
                                // stopCall2 runs only while a call is active; with no engine or no
                                // active call nothing else is undone here.
                                if (your.liveCaller != null && your.liveCaller.isOnCalling()) {
                                    your.liveCaller.stopCall2();
                                }
                            } else {
                                LogMonitor.INSTANCE.log("active close connection failed");
                                Methods.showToast("取消连线失败", false);
                            }
                        }
                    });
                }
            } else {
                ((Activity) your.mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        LogMonitor.INSTANCE.log("active close connection failed with error code");
                        Methods.showToast("取消连线失败", false);
                    }
                });
            }
        }
    }


}
