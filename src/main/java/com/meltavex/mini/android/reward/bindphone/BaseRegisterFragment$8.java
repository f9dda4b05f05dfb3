/*
 * Network callback for the reverse-recommend request; onResponse has an empty body, so the
 * server's answer is discarded.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class BaseRegisterFragment$8 implements INetResponse {
    private BaseRegisterFragment fragment;

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
    }

    BaseRegisterFragment$8(BaseRegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
