/*
 * Second step of a submit: stores the server's nonce on the fragment, then encrypts the nonce
 * followed by the typed password with RewardRSA under RewardUtils.publicKey. It then issues a set
 * request answered by SetPasswordResponse, or a reset request with type 1 and the secret answered
 * by ChangePasswordResponse.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.text.TextUtils;

import com.meltavex.mini.android.reward.RewardRSA;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Handles the nonce response, then submits the encrypted password
 * as a new password (no secret) or as a password change (with secret).
 */
class NonceResponse implements INetResponse {
    final RewardConfirmPasswordFragment fragment;

    NonceResponse(RewardConfirmPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            // The nonce must be stored first because the cipher input is nonce + password; for
            // example, nonce "ab" and password "123456" encrypt "ab123456".
            this.fragment.nonce = jsonObject.getString("nonce");
            try {
                // TextUtils.isEmpty treats both null and "" as no secret, so a fragment opened
                // without a "secret" argument sets a new password.
                if (TextUtils.isEmpty(this.fragment.secret)) {
                    ServiceProvider.setPaymentPassword(false, RewardRSA.encrypt(this.fragment.nonce + this.fragment.password, RewardUtils.publicKey), new SetPasswordResponse(this.fragment));
                } else {
                    ServiceProvider.resetPaymentPassword(false, RewardRSA.encrypt(this.fragment.nonce + this.fragment.password, RewardUtils.publicKey), 1, this.fragment.secret, new ChangePasswordResponse(this.fragment));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A rejected nonce reply stops here, and no set or reset request is made.
            this.fragment.runOnUiThread(new NonceFailRunnable(this));
        }
    }
}
