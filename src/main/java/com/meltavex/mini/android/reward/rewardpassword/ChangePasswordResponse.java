/*
 * Receives the reply to the reset-payment-password request that NonceResponse sends when a secret
 * is present, and passes the outcome to the fragment's UI thread. When Methods.noError accepts the
 * reply, a ChangePasswordResultRunnable runs with the "result" code; otherwise a
 * ChangePasswordFailRunnable runs.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Handles the response to changing the payment password.
 */
class ChangePasswordResponse implements INetResponse {
    /**
     * Both runnables reach the fragment's dialog, fields and host through this reference.
     */
    final RewardConfirmPasswordFragment fragment;

    ChangePasswordResponse(RewardConfirmPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            int result = jsonObject.getInt("result");
            jsonObject.getString("error_msg");
            this.fragment.runOnUiThread(new ChangePasswordResultRunnable(this, result));
        } else {
            this.fragment.runOnUiThread(new ChangePasswordFailRunnable(this));
        }
    }
}
