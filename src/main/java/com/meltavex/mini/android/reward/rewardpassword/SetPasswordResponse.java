/*
 * Receives the reply to the set-payment-password request that NonceResponse sends when no secret
 * is present.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Handles the response to setting a new payment password.
 */
class SetPasswordResponse implements INetResponse {
    final RewardConfirmPasswordFragment fragment;

    SetPasswordResponse(RewardConfirmPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // The dialog is dismissed here, before the reply is checked, so neither runnable needs to.
        // The "result" code goes to SetPasswordSuccessRunnable when Methods.noError accepts the
        // reply; otherwise SetPasswordFailRunnable runs.
        this.fragment.dismissProgressDialog();
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            int result = jsonObject.getInt("result");
            jsonObject.getString("error_msg");
            this.fragment.runOnUiThread(new SetPasswordSuccessRunnable(this, result));
        } else {
            this.fragment.runOnUiThread(new SetPasswordFailRunnable(this));
        }
    }
}
