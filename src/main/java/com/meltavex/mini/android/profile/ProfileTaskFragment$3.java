/*
 * Callback for the task-status request sent by refreshTaskStatus. After Methods.noError accepts
 * the response, it reads the bind, live, short-video and first-recharge statuses as ints and hands
 * them to ProfileTaskFragment$3$1 on the UI thread. A rejected response returns without touching
 * the views.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileTaskFragment$3 implements INetResponse {
    final ProfileTaskFragment fragment;

    ProfileTaskFragment$3(final ProfileTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request,
                                 final JsonValue response) {
        final JsonObject jsonObject = (JsonObject) response;
        if (!Methods.noError(request, jsonObject)) {
            return;
        }
        // Values are read here on the callback's thread, and only the posted runnable touches
        // views.
        final int bindStatus = (int) jsonObject.getNum("isBindMobile");
        jsonObject.getNum("isSign");
        final int liveStatus = (int) jsonObject.getNum("livevideo");
        final int shortVideoStatus = (int) jsonObject.getNum("shortvideo");
        final int giftStatus = (int) jsonObject
                .getNum("firstRecharge");

        fragment.runOnUiThread(new ProfileTaskFragment$3$1(this, bindStatus,
                liveStatus, shortVideoStatus, giftStatus));
    }
}
