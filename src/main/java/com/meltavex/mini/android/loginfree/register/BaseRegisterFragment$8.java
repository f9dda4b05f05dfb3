/*
 * Implements INetResponse with a callback that returns at once, so no reply reaches the fragment
 * or any shared state.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Phone number upload reply; the result is ignored.
 */
class BaseRegisterFragment$8 implements INetResponse {
    /**
     * The fragment argument is accepted but not stored.
     */
    BaseRegisterFragment$8(BaseRegisterFragment baseRegisterFragment) {
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue response) {
    }
}
