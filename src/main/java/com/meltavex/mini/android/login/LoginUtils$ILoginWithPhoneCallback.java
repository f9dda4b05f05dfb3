/*
 * Hooks a LoginUtils caller supplies: start before the request, raw response and errors from the
 * listener, then finish and success after post-login routing.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

public interface LoginUtils$ILoginWithPhoneCallback {
    void onLoginError(long error, String errorReason, String strExtraSerializeData);

    void onLoginFinish();

    void onLoginResponse(INetRequest iNetRequest, JsonValue jsonValue);

    void onLoginStart();

    void onThirdLogin(int type);

    void onLoginSuccess();
}
