/*
 * Network callback for the live-watching reward claim. When Methods.noError accepts the response
 * and result is true, it broadcasts the task-count decrease action from this callback, then posts
 * ProfileTaskFragment$3$1$5$1$1 to the UI thread with the gift name, count and image URL.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileTaskFragment$3$1$5$1 implements
        INetResponse {
    final ProfileTaskFragment$3$1$5 parent;

    ProfileTaskFragment$3$1$5$1(
            ProfileTaskFragment$3$1$5 parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(INetRequest request,
                                 JsonValue response) {
        JsonObject jsonObject = (JsonObject) response;
        if (!Methods.noError(request, jsonObject)) {
            return;
        }
        // The gift fields are read whatever the result; with a false result nothing is broadcast
        // and nothing is shown.
        boolean result = jsonObject.getBool("result");
        final String giftName = jsonObject.getString("giftName");
        final long giftCount = jsonObject.getNum("giftCount");
        final String giftUrl = jsonObject.getString("giftUrl");
        if (result) {
            Intent intent = new Intent(
                    "com.meltavex.mini.android.action_task_entrance_minus_count");
            parent.parent.owner.fragment.getHostActivity()
                    .sendBroadcast(intent);
            parent.parent.owner.fragment.runOnUiThread(
                    new ProfileTaskFragment$3$1$5$1$1(this, giftName, giftCount, giftUrl));
        }
    }
}
