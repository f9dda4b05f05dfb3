/*
 * Handles the server reply to a submitted answer. Both outcomes are moved onto the activity's UI
 * thread: a successful reply passes its integer "result" to the correct/wrong task, and an error
 * goes to the failure task. The helper's mContext is cast to Activity for runOnUiThread, so it
 * must be one.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveGuessGameViewHelperForViewer$6 implements INetResponse {
    final LiveGuessGameViewHelperForViewer helper;

    LiveGuessGameViewHelperForViewer$6(LiveGuessGameViewHelperForViewer helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, jsonObject)) {
            // A successful but empty reply returns here, so the listener gets no onAnswerFinished
            // call in this case.
            if (jsonObject == null) {
                return;
            }
            ((Activity) this.helper.mContext).runOnUiThread(new LiveGuessGameViewHelperForViewer$6$1(this, (int) jsonObject.getNumber("result")));
            return;
        }
        ((Activity) this.helper.mContext).runOnUiThread(new LiveGuessGameViewHelperForViewer$6$2(this));
    }
}
