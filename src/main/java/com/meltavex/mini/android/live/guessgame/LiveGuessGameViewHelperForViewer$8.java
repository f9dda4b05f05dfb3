/*
 * Handles the token account reply that comes before joining. On success it reads tokensAmount from
 * the nested TokensAccountResponse object, stores it as an int in extraCounter, and then shows the
 * join dialog on the UI thread. On error it does nothing.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveGuessGameViewHelperForViewer$8 implements INetResponse {
    final LiveGuessGameViewHelperForViewer helper;

    LiveGuessGameViewHelperForViewer$8(LiveGuessGameViewHelperForViewer helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, jsonObject)) {
            // Defaults to "0" when the nested account object is missing.
            String str = "0";
            JsonObject account = jsonObject.getJsonObject("TokensAccountResponse");
            if (account != null) {
                str = account.getString("tokensAmount");
            }
            if (str != null) {
                // The amount is parsed as a double and truncated, so "12.8" becomes 12; a
                // non-numeric string throws NumberFormatException.
                this.helper.extraCounter = (int) Double.parseDouble(str);
            }
            ((Activity) this.helper.mContext).runOnUiThread(new LiveGuessGameViewHelperForViewer$8$1(this));
        }
    }
}
