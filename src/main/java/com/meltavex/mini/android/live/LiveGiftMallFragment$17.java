/*
 * Network callback for the token balance. On success it reads tokensAmount from
 * TokensAccountResponse and parses it into the audience model's tokensCount. It copies that value
 * to the combo manager's balance when a combo manager exists, and keeps a formatted copy in
 * tokensText. $17$1 then shows the balance on the UI thread. On failure it posts $17$2 instead.
 */
package com.meltavex.mini.android.live;

import android.support.v4.app.FragmentActivity;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveGiftMallFragment$17 implements INetResponse {
    final LiveGiftMallFragment fragment;

    LiveGiftMallFragment$17(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        FragmentActivity activity;
        Runnable runnable;
        if (LiveMethods.noError(iNetRequest, jsonObject)) {
            // Defaults to "0", so a response without TokensAccountResponse sets the balance to
            // zero, for example tokensCount becomes 0.0.
            String string = "0";
            JsonObject accountJson = jsonObject.getJsonObject("TokensAccountResponse");
            if (accountJson != null) {
                string = accountJson.getString("tokensAmount");
            }
            // A null tokensAmount leaves the stored balance and text unchanged, so $17$1 shows the
            // previous tokensText.
            if (string != null) {
                this.fragment.audienceModel.tokensCount = Double.parseDouble(string);
                if (this.fragment.comboManager != null) {
                    this.fragment.comboManager.balance = this.fragment.audienceModel.tokensCount;
                }
                this.fragment.tokensText = StringUtils.formatAmount(string);
            }
            activity = this.fragment.activity;
            runnable = new LiveGiftMallFragment$17$1(this);
        } else {
            activity = this.fragment.activity;
            runnable = new LiveGiftMallFragment$17$2(this);
        }
        activity.runOnUiThread(runnable);
    }
}
