package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Contact upload reply; nothing is done with it.
 */
class ContactLoader$1 implements INetResponse {
    ContactLoader$1(ContactLoader contactLoader) {
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue response) {
    }
}
