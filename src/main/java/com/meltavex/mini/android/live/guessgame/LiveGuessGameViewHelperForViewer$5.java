/*
 * Handles the server reply to a viewer's request to join or leave the guessing game. On success it
 * reads the integer "result" field and passes it to a follow-up task on the activity's UI thread.
 * On failure it shows a toast chosen by actionType, and when leaving it also closes the helper's
 * rulesDialog.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveGuessGameViewHelperForViewer$5 implements INetResponse {
    final LiveGuessGameViewHelperForViewer helper;
    // 0 means joining the game, anything else means quitting it
    final int actionType;

    LiveGuessGameViewHelperForViewer$5(LiveGuessGameViewHelperForViewer helper, int i) {
        this.helper = helper;
        this.actionType = i;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, jsonObject)) {
            // A reply that passes the error check but has no body ends here, with no toast and no
            // UI change.
            if (jsonObject == null) {
                return;
            }
            ((Activity) this.helper.mContext).runOnUiThread(new LiveGuessGameViewHelperForViewer$5$1(this, (int) jsonObject.getNumber("result")));
            return;
        }
        if (this.actionType == 0) {
            Methods.showToast("参赛报名失败", true);
        } else {
            Methods.showToast("退赛失败", true);
            this.helper.rulesDialog.dismiss();
        }
    }
}
