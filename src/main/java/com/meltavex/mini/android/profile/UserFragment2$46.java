/*
 * Network callback for a profile request. It moves handling to the UI thread by posting a
 * UserFragment2$46$1 runnable that carries both the request and its JSON response.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$46 implements INetResponse {
    final UserFragment2 fragment;

    UserFragment2$46(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.runOnUiThread(new UserFragment2$46$1(this, jsonValue, iNetRequest));
    }
}
