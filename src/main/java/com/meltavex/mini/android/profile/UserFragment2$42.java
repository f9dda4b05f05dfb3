/*
 * Passes the raw reply and the request unchanged to UserFragment2$42$1 on the fragment's UI
 * thread, so all checks and model changes happen there.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$42 implements INetResponse {
    final UserFragment2 fragment;

    UserFragment2$42(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        fragment.runOnUiThread(new UserFragment2$42$1(this, jsonValue, iNetRequest));
    }
}
