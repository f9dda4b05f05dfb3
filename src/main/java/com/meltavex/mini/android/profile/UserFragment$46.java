/*
 * Receives the group-list network response for UserFragment and passes the request and JSON to
 * UserFragment$46$1 through the fragment's runOnUiThread, so every view update happens inside that
 * Runnable.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment$46 implements INetResponse {
    final UserFragment fragment;

    UserFragment$46(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.runOnUiThread(new UserFragment$46$1(this, jsonValue, iNetRequest));
    }
}
