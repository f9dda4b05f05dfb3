/*
 * Callback for the contact-sync request; onResponse returns at once, so neither success nor error
 * from the sync is examined.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class ContactLoader$1 implements INetResponse {
    private ContactLoader loader;

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        return;
    }

    ContactLoader$1(ContactLoader loader) {
        super();
        this.loader = loader;
    }
}
