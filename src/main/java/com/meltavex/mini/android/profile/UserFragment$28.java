/*
 * Network callback for a cover fetch. It moves the whole result onto the UI thread by wrapping the
 * request and value in UserFragment$28$1, because that code touches views.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment$28 implements INetResponse {
    /**
     * The field is final and package-visible so the posted Runnable can read the fragment through
     * this object.
     */
    final UserFragment fragment;

    UserFragment$28(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.runOnUiThread(new UserFragment$28$1(this, jsonValue, iNetRequest));
    }
}
