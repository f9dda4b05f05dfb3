/*
 * Network callback for the sign-in request. It sets signedToday to 1 before the error check, so
 * even a rejected response makes later renders show 已签到 and a locked dialog. An accepted response
 * is handed to ProfileTaskFragment$3$1$3$1$1$1 on the UI thread.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileTaskFragment$3$1$3$1$1 implements
        INetResponse {
    final ProfileTaskFragment$3$1$3$1 parent;

    ProfileTaskFragment$3$1$3$1$1(
            ProfileTaskFragment$3$1$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(INetRequest request,
                                 JsonValue response) {

        parent.parent.parent.owner.fragment.signedToday = 1;// 在icon上显示已签到或者可签到

        final JsonObject jsonObject = (JsonObject) response;
        if (!Methods.noError(request, jsonObject)) {
            return;
        }

        parent.parent.parent.owner.fragment.runOnUiThread(new ProfileTaskFragment$3$1$3$1$1$1(this, jsonObject));
    }
}
