/*
 * A callback for a login attempt that reports a failure with code, message and extra text, the raw
 * network response, or success.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

public interface LoginStatusListener {
    void onLoginFailed(long errorCode, String message, String extra);

    void onLoginResponse(INetRequest request, JsonValue response);

    void onLoginSuccess();
}
