/*
 * Receives the trailer-list response and hands it, with its request, to the fragment's
 * runOnUiThread as a Runnable that does all state and view updates.
 */
package com.meltavex.mini.android.live.trailer;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class LiveTrailerListFragment$1 implements INetResponse {
    final LiveTrailerListFragment fragment;

    LiveTrailerListFragment$1(LiveTrailerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        fragment.runOnUiThread(new LiveTrailerListFragment$1$1(this, response, request));
    }
}
