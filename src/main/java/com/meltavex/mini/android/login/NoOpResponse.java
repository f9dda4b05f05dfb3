/*
 * Network callback that ignores every reply, used where the popup sends a request without needing
 * its result.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class NoOpResponse implements INetResponse {
    private VisitorUnLoginPW host;

    NoOpResponse(VisitorUnLoginPW host) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
    }
}
