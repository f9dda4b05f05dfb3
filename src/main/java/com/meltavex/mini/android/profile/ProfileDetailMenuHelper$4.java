/*
 * Reply handler for blockUserFeed. It shows a toast only on success, and failures produce no
 * feedback.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileDetailMenuHelper$4 implements INetResponse {
    /**
     * The helper argument is not kept, so the toast text is read through the application context.
     */
    ProfileDetailMenuHelper$4(ProfileDetailMenuHelper profileDetailMenuHelper) {
    }

    @Override
    public final void response(INetRequest request, JsonValue response) {
        // The instanceof test also rejects a null reply. The toast needs a checked response whose
        // result is 1.
        if ((response instanceof JsonObject) && Methods.checkResponse(request, (JsonObject) response) && ((JsonObject) response).getNum("result") == 1) {
            Methods.showToast(RenrenApplication.getContext().getString(R.string.profile_blocked_feed), false);
        }
    }
}
