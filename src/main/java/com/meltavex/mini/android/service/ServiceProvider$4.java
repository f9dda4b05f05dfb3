/*
 * Handles the server's reply to a login request. It first hands the raw reply to the listener.
 * When the reply is an error-free JSON object, it saves the session, refreshes the tab list and
 * reports success. Otherwise it reads the error fields and reports failure. The listener may be
 * null, and each callback is skipped in that case.
 */
package com.meltavex.mini.android.service;

import android.content.Context;

import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ServiceProvider$4 implements INetResponse {
    private LoginStatusListener loginListener;
    private Context context;

    ServiceProvider$4(LoginStatusListener loginListener, Context context) {
        this.loginListener = loginListener;
        this.context = context;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (loginListener != null) {
           loginListener.onLoginResponse(request, jsonValue);
        }
        // A reply that is not a JSON object gets only the onLoginResponse call, with neither
        // success nor failure reported.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // The session is saved before the tab list is fetched and before onLoginSuccess fires.
            if (Methods.noError(request, jsonObject)) {
                ServiceProvider.saveLoginSession(jsonObject, context);
                ServiceProvider.getClientTabList(false);
                if (loginListener != null) {
                   loginListener.onLoginSuccess();
                }
            } else {
                // The three error fields are read even when the listener is null.
                long errorCode = jsonObject.getLong("error_code");
                String errorMessage = jsonObject.getString("error_msg");
                String clickUrl = jsonObject.getString("click_url");
                if (loginListener != null) {
                    loginListener.onLoginFailed(errorCode, errorMessage, clickUrl);
                }
            }
        }
    }
}
