/*
 * Response handler for the request sent by addFriend. onResponse does no work itself: it hands the
 * request and reply to a runnable run through the fragment's runOnUiThread, so the status change
 * and adapter refresh happen on the UI thread.
 */
package com.meltavex.mini.android.contact;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class ContactRecommendAdapter$AdapterItem$2
        implements INetResponse {
    final ContactRecommendAdapter$AdapterItem item;

    ContactRecommendAdapter$AdapterItem$2(ContactRecommendAdapter$AdapterItem item) {
        this.item = item;

    }

    @Override
    public final void onResponse(final INetRequest request,
            final JsonValue value) {
        item.adapter.fragment.runOnUiThread(new ContactRecommendAdapter$AdapterItem$2$1(this,value,request));
    }

}
