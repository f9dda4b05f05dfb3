/*
 * Network callback for the group-list request. It hands the request and its response to
 * UserFragment2$47$1 and runs it on the UI thread, where the list is parsed, shown and, for the
 * user's own profile, cached.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$47 implements INetResponse {
    final UserFragment2 fragment;

    UserFragment2$47(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.runOnUiThread(new UserFragment2$47$1(this, jsonValue, iNetRequest));
    }
}
