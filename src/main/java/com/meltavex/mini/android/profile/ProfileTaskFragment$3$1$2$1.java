/*
 * Network callback for the bind-phone reward claim. Once Methods.noError accepts the response, it
 * reads result and the gift fields, and only when result is true does it post
 * ProfileTaskFragment$3$1$2$1$1 to the UI thread with those values.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileTaskFragment$3$1$2$1 implements
        INetResponse {
    final ProfileTaskFragment$3$1$2 parent;

    ProfileTaskFragment$3$1$2$1(
            ProfileTaskFragment$3$1$2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(INetRequest request,
                                 JsonValue response) {
        JsonObject jsonObject = (JsonObject) response;
        if (!Methods.noError(request, jsonObject)) {
            return;
        }
        // A false result, like a rejected response, leaves the item, the dialog and the task
        // counter untouched.
        boolean result = jsonObject.getBool("result");
        final String giftName = jsonObject.getString("giftName");
        final long giftCount = jsonObject.getNum("giftCount");
        final String giftUrl = jsonObject.getString("giftUrl");
        if (result) {
            parent.parent.owner.fragment.runOnUiThread(new ProfileTaskFragment$3$1$2$1$1(this, giftName, giftCount, giftUrl));
        }
    }
}
