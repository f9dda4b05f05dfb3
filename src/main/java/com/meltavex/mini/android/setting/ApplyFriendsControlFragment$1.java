/*
 * Network callback for the setting update; it defers every JSON check and view change to
 * ApplyFriendsControlFragment$1$1, passed with the request and value through the fragment's
 * runOnUiThread.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class ApplyFriendsControlFragment$1 implements INetResponse {
    final ApplyFriendsControlFragment fragment;

    ApplyFriendsControlFragment$1(ApplyFriendsControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        fragment.runOnUiThread(new ApplyFriendsControlFragment$1$1(this, value, request));
    }
}
