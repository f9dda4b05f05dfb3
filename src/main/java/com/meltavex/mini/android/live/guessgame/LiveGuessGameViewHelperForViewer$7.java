/*
 * Handles the server reply carrying the round's correct answer. A successful reply with a body
 * passes its "result" string to the reveal task on the UI thread. An error shows a toast and runs
 * the task that clears the answer and hides the status texts.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveGuessGameViewHelperForViewer$7 implements INetResponse {
    final LiveGuessGameViewHelperForViewer helper;

    LiveGuessGameViewHelperForViewer$7(LiveGuessGameViewHelperForViewer helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, jsonObject)) {
            // An empty successful reply only clears correctAnswer and leaves the views as they
            // were.
            if (jsonObject == null) {
                this.helper.correctAnswer = "";
                return;
            } else {
                ((Activity) this.helper.mContext).runOnUiThread(new LiveGuessGameViewHelperForViewer$7$1(this, jsonObject.getString("result")));
                return;
            }
        }
        Methods.showToast("获取正确答案失败", true);
        ((Activity) this.helper.mContext).runOnUiThread(new LiveGuessGameViewHelperForViewer$7$2(this));
    }
}
