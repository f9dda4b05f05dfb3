/*
 * Callback for the login request. On a JSON object that Methods.noError accepts, it returns the
 * session credentials to the caller and finishes. In every case it then dismisses the progress
 * dialog on the UI thread.
 */
package com.meltavex.mini.android.sso;

import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SSO_Login$8 implements INetResponse {
    final SSO_Login activity;

    SSO_Login$8(SSO_Login loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if ((response instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) response;
            // On an error response or a non-object response the activity stays open, so the user
            // can press authorize again.
            if (Methods.noError(request, jsonObject)) {
                String secret_key = jsonObject.getString("secret_key");
                String session_key = jsonObject.getString("session_key");
                Intent displayResult = new Intent();
                displayResult.putExtra("secret_key", secret_key);
                displayResult.putExtra("session_key", session_key);
                displayResult.putExtra("appid", activity.appId);
                displayResult.putExtra("page_id", activity.pageId);
                // -1 is RESULT_OK; the intent carries secret_key, session_key, appid and the
                // page_id read from the app info.
                activity.setResult(-1, displayResult);
                activity.finish();
            }
        }
        // This runs after finish() on success too, so the dialog is closed on every path.
        activity.runOnUiThread(new SSO_Login$8$1(this));
    }
}
