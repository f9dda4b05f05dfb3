/*
 * Implemented by whoever opens the login dialog; receives view click codes, failure messages,
 * login success and raw network responses with their parsed JSON.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

public abstract interface LoginDialog$ILoginDialogLoginCallBack
{
    public abstract void onErrorCode(int type);

    public abstract void onFailure(String error);

    public abstract void onLoginSuccess();

    public abstract void onResponse(INetRequest request, JsonValue jsonValue);
}
