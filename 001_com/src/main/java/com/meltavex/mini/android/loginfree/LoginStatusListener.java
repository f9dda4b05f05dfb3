package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

public interface LoginStatusListener {
    void onAccountInfo(long userId, String userName, String account);

    void onResponse(INetRequest request, JsonValue response);

    void onLoginSuccess();
}
