/*
 * Callback for the shared-friends request: it casts the response to a JSON object and posts the
 * handling to the fragment's UI thread.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SharedFriendsGridFragment$1 implements INetResponse {
    final SharedFriendsGridFragment fragment;

    SharedFriendsGridFragment$1(SharedFriendsGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // Expects a JsonObject; any other JsonValue throws ClassCastException here.
        JsonObject o = (JsonObject) response;
        fragment.runOnUiThread(new SharedFriendsGridFragment$1$1(this, request, o));
    }
}
